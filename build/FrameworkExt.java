/*
 * Builds a resource-only package named android under args[2]. It declares the framework resources
 * found in the jar args[0] but missing from the apk args[1]. The aapt dump of the apk gives the
 * known type/name pairs. android.R$type classes are loaded from the jar in an isolated loader, and
 * their static int fields are read by reflection. Each unknown field gets a placeholder from
 * VALUES in values.xml and a public line pinning its jar id in public.xml. A minimal manifest is
 * written beside them.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build helper: declares, as a small extension "android" package, the public framework resources of android-all (SDK 35)
 * that Debian's framework-res.apk (API 29) lacks, with their SDK 35 ids, so that aapt v1 can link newer library res.
 * Args: android-all.jar framework-res.apk outDir
 */
public class FrameworkExt {
    /**
     * Placeholder per type, filled by String.format with the field name; only these types are
     * scanned.
     */
    static final Map<String, String> VALUES = Map.of(
            "attr", "<attr name=\"%s\"/>",
            "color", "<color name=\"%s\">#00000000</color>",
            "dimen", "<dimen name=\"%s\">0dp</dimen>",
            "string", "<string name=\"%s\"></string>",
            "id", "<item type=\"id\" name=\"%s\"/>",
            "integer", "<integer name=\"%s\">0</integer>",
            "bool", "<bool name=\"%s\">false</bool>",
            "drawable", "<drawable name=\"%s\">#00000000</drawable>",
            "array", "<array name=\"%s\"/>");

    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[2]);
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", args[1]).redirectErrorStream(true).start();
        // Matches dump lines of the form spec resource 0x... android:TYPE/NAME:, and group 2 has
        // its dots turned into underscores to match Java field names.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        // The output is read to its end before waitFor, so a full pipe cannot stall aapt; a
        // nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IOException("aapt dump failed");
        StringBuilder values = new StringBuilder(), publics = new StringBuilder();
        int count = 0;
        // The null parent keeps android.R from being resolved through this tool's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(args[0]).toUri().toURL()}, null)) {
            // Alphabetical type order keeps the output identical between runs.
            for (String type : new TreeSet<>(VALUES.keySet())) {
                Class<?> c;
                // initialize=false reads the constants without running static initializers; a type
                // the jar lacks is skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Map<Integer, Integer> typeIds = new HashMap<>();
                for (Field f : c.getDeclaredFields()) {
                    // Counts fields per high 16 bits, the package and type bytes of each id.
                    if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) typeIds.merge(f.getInt(null) & 0xffff0000, 1, Integer::sum);
                }
                // The most frequent high half is taken as the type's own range.
                int mainTypeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    if (known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    if ((id & 0xffff0000) != mainTypeId) continue; // flagged entries outside the type's id range
                    values.append("  ").append(String.format(VALUES.get(type), f.getName())).append('\n');
                    // %08x pads each id to eight hex digits; %n is the platform line separator.
                    publics.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, f.getName(), id));
                    count++;
                }
            }
        }
        Files.createDirectories(out.resolve("res/values"));
        // Each file wraps its lines in one resources element, which is empty when nothing is
        // missing.
        Files.write(out.resolve("res/values/values.xml"), ("<resources>\n" + values + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(out.resolve("res/values/public.xml"), ("<resources>\n" + publics + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(out.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
        System.out.println("framework-ext: " + count + " resources");
    }
}
