/*
 * Edits the generated R.java of the app package in place, making its nested classes non-final. It
 * then writes an R.java for each listed library package, in which each nested class extends the
 * app's class of the same name. The subclasses declare no fields, so LIB.R.string.x compiles to
 * the inherited static field of the app's class. The app's R.java must already exist when this
 * runs.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build helper: makes the inner classes of the app's R non-final and writes, for each library package, an R whose
 * inner classes extend the app's, so library code and app code naming LIB.R.x resolve to the app's merged ids.
 * Args: genDir appPackage libPackages(colon-separated)
 */
public class LibR {
    public static void main(String[] args) throws IOException {
        Path gen = Paths.get(args[0]);
        String app = args[1];
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        String src = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        src = src.replace("public static final class ", "public static class ");
        Files.write(appR, src.getBytes(StandardCharsets.UTF_8));
        List<String> inner = new ArrayList<>();
        // Names are read from the rewritten source, so the pattern matches the non-final form.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(src);
        while (m.find()) inner.add(m.group(1));
        // Sorted and deduplicated; empty entries, e.g. from an empty argument, and the app package
        // itself are skipped.
        for (String pkg : new TreeSet<>(Arrays.asList(args[2].split(":")))) {
            if (pkg.isEmpty() || pkg.equals(app)) continue;
            StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String c : inner) b.append("    public static class ").append(c).append(" extends ").append(app).append(".R.").append(c).append(" {}\n");
            b.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, b.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
