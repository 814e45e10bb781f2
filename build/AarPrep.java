/*
 * Prepares library archives for an older resource build. main reads archives from args[0] and
 * writes to args[1], in two passes. The first pass unpacks each archive into its own folder and
 * gathers every macro definition from all libraries into one shared map. The second pass rewrites
 * each library's resource XML using that map, then checks each manifest package against
 * classes.jar. All macros must be collected before any rewrite, because one library may use a
 * macro that another library defines.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** Build helper: unzips each AAR of aar-files/ to aars/NAME/, rewrites its res for aapt v1 and writes aars/aapt.properties. */
public class AarPrep {
    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Files.createDirectories(out);
        List<Path> aars;
        // Sorted, so the order is stable between runs; with macros.put, a later archive wins when
        // two define the same name (if a.aar and b.aar both define x, b's body is used).
        try (Stream<Path> s = Files.list(in)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            // Folder name is the archive name minus a trailing .aar, e.g. lib-1.0.aar unpacks to
            // out/lib-1.0.
            Path dir = out.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path stamp = dir.resolve(".stamp");
            // Unpacks again when no stamp exists or the stamp is older than the archive; the stamp
            // is written only after a complete unzip, so an interrupted unzip is redone next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // The old folder goes first so entries dropped from a newer archive do not linger.
                deleteTree(dir);
                unzip(aar, dir);
                Files.write(stamp, new byte[0]);
            }
            dirs.add(dir);
            collectMacros(dir.resolve("res"), macros);
        }
        // TreeSet keeps the package list sorted and free of duplicates.
        Set<String> rPackages = new TreeSet<>();
        for (Path dir : dirs) {
            rewriteRes(dir.resolve("res"), macros);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Package a.b becomes the prefix a/b/R$, the internal name of R's nested classes such
            // as a/b/R$string.
            if (pkg != null && referencesR(dir.resolve("classes.jar"), pkg.replace('.', '/') + "/R$")) rPackages.add(pkg);
        }
        // Packages are joined with ':', e.g. aar.r.packages=a.b:c.d; with no matches the value is
        // empty.
        Files.write(out.resolve("aapt.properties"), ("aar.r.packages=" + String.join(":", rPackages) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entry names are resolved under dir and normalized; a name that would land
                // outside it, such as ../x, is skipped.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Copies only the current entry, since the zip stream ends each read at the entry
                // boundary.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists each child before its parent, so every folder is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        // A library without res yields an empty list, so neither macro pass touches it.
        if (!Files.isDirectory(res)) return Collections.emptyList();
        try (Stream<Path> s = Files.walk(res)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    /**
     * Group 1 is the name and group 2 the body; DOTALL and the lazy body let a body span lines but
     * stop at the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path p : xmlFiles(res)) {
            String s = read(p);
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
        for (Path p : xmlFiles(res)) {
            String s = read(p), t = s;
            // Definitions are removed from each file before references are expanded; values come
            // from the shared map, so a macro defined in another library still resolves.
            t = MACRO.matcher(t).replaceAll("");
            if (t.contains("@macro/")) {
                // An unknown name keeps its original @macro/x text, and quoteReplacement stops a $
                // or backslash in a body from being read as a group reference.
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(b);
                t = b.toString();
            }
            // Both <id name="x"/> and the empty <id name="x"></id> become <item type="id"
            // name="x"/>.
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Removes format from redeclared android: attributes, whichever of the two attributes
            // comes first.
            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            // A dimen whose text ends in %, e.g. 50%, becomes a typed dimen item with the same
            // text.
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // In folders whose name starts with layout, every quoted @id/ becomes @+id/, so each
            // id is declared where it is used.
            if (p.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            // Writes only when something changed, so untouched files keep their timestamps.
            if (!t.equals(s)) Files.write(p, t.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the file.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean referencesR(Path jar, String prefix) throws IOException {
        if (!Files.exists(jar)) return false;
        byte[] needle = prefix.getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Skips entries that are not classes, and the R classes themselves, whose names
                // begin with the prefix.
                if (!e.getName().endsWith(".class") || e.getName().startsWith(prefix)) continue;
                // A class counts when the prefix appears anywhere in its bytes, e.g. in its
                // constant pool; the first hit ends the scan.
                if (indexOf(z.readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * Decodes the whole file as UTF-8.
     */
    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }
}
