/*
 * Android resource step of the Maven build, run by exec-maven-plugin as a JDK single-file program:
 *   java tools/AndroidRes.java --aars DIR [--aars DIR] --manifest FILE --res DIR [--res DIR]
 *        --framework framework-res.apk --out DIR [--extra-packages a.b:c.d] [--test-manifest FILE] [--aapt aapt]
 *
 * 1. copies res/ of every unpacked AAR (a folder holding AndroidManifest.xml and res/) into OUT/aar-res/NAME,
 *    rewriting the few aapt2-only constructs that Debian's aapt (v1, Android 10, API 29) rejects;
 * 2. runs aapt once over the app's and the libraries' res: OUT/resources.ap_ and R.java of the manifest package;
 * 3. makes R's inner classes non-final and writes, for every library package and every --extra-packages name,
 *    a small R whose inner classes extend the app's, so that resources.R.string.x compiles (javac and kotlinc
 *    both accept a constant inherited through a subclass) and androidx.appcompat.R$styleable.X resolves at run time;
 * 4. writes OUT/test-resources/com/android/tools/test_config.properties, which Robolectric reads from the class path;
 *    with --test-manifest, the children of its <application> (e.g. androidx.activity.ComponentActivity for
 *    createComposeRule) are added to the manifest copy compiled into resources.ap_ (read only by Robolectric).
 * Does nothing when no input is newer than OUT/.stamp.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidRes {
    // public resources of the framework apk given with --framework (Debian's is Android 10, API 29): anything newer
    // that a library uses (android:lStar, @android:color/system_accent1_600, ...) is removed or replaced
    static final Set<String> FRAMEWORK = new HashSet<>();

    public static void main(String[] a) throws Exception {
        Map<String, List<String>> opt = new HashMap<>();
        for (int i = 0; i + 1 < a.length; i += 2) opt.computeIfAbsent(a[i], k -> new ArrayList<>()).add(a[i + 1]);
        Path manifest = Path.of(one(opt, "--manifest")).toAbsolutePath(), out = Path.of(one(opt, "--out")).toAbsolutePath();
        Path framework = Path.of(one(opt, "--framework"));
        List<Path> appRes = opt.getOrDefault("--res", List.of()).stream().map(Path::of).filter(Files::isDirectory).toList();
        List<Path> aarDirs = new ArrayList<>();
        for (String d : opt.getOrDefault("--aars", List.of()))
            if (Files.isDirectory(Path.of(d))) try (Stream<Path> s = Files.list(Path.of(d))) {
                s.filter(p -> Files.exists(p.resolve("AndroidManifest.xml"))).sorted().forEach(aarDirs::add);
            }
        String aapt = opt.getOrDefault("--aapt", List.of("aapt")).get(0);
        Set<String> extra = new TreeSet<>();
        for (String e : opt.getOrDefault("--extra-packages", List.of())) for (String p : e.split("[:,]")) if (!p.isBlank()) extra.add(p.trim());

        List<Path> inputs = new ArrayList<>(List.of(manifest, framework));
        for (String t : opt.getOrDefault("--test-manifest", List.of())) inputs.add(Path.of(t));
        String self = System.getProperty("jdk.launcher.sourcefile");   // this file, when run as java AndroidRes.java
        if (self != null) inputs.add(Path.of(self));
        inputs.addAll(appRes); inputs.addAll(aarDirs);
        Path stamp = out.resolve(".stamp");
        String argsKey = String.join(" ", a);
        if (Files.exists(stamp) && Files.readString(stamp).equals(argsKey) && newest(inputs) < Files.getLastModifiedTime(stamp).toMillis()) {
            System.out.println("[AndroidRes] up to date: " + out);
            return;
        }
        deleteTree(out);
        Process dump = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Matcher fm = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\S+): flags=0x(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (fm.find()) if ((Long.parseLong(fm.group(2), 16) & 0x40000000L) != 0) FRAMEWORK.add(fm.group(1));
        if (dump.waitFor() != 0 || FRAMEWORK.isEmpty()) throw new IllegalStateException("cannot list the resources of " + framework);
        String appPackage = attr(Files.readString(manifest), "package");

        // 1. library resources, fixed for aapt v1
        List<Path> libRes = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        for (Path aar : aarDirs) {
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path rtxt = aar.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) libPackages.add(attr(Files.readString(aar.resolve("AndroidManifest.xml")), "package"));
            Path dst = out.resolve("aar-res").resolve(aar.getFileName().toString());
            copyFixed(res, dst);
            if (Files.isDirectory(dst)) libRes.add(dst);   // an AAR may ship an empty res/
        }

        // 2. aapt (the manifest given to aapt is the one Robolectric's package manager sees)
        Path testManifest = manifest;
        if (opt.containsKey("--test-manifest")) {
            String extraEntries = Files.readString(Path.of(one(opt, "--test-manifest")))
                    .replaceAll("(?s).*<application[^>]*>(.*)</application>.*", "$1");
            testManifest = out.resolve("test-manifest/AndroidManifest.xml");
            write(testManifest, Files.readString(manifest).replace("</application>", extraEntries + "</application>"));
        }
        Path rawGen = out.resolve("aapt-gen"), gen = out.resolve("gen"), apk = out.resolve("resources.ap_");
        Files.createDirectories(rawGen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", testManifest.toString(), "-I", framework.toString(), "-J", rawGen.toString(), "-F", apk.toString()));
        for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // 3. R classes
        Path mainR = rawGen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(mainR).replace("public static final class ", "public static class ");
        write(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"), r);
        List<String> inner = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) inner.add(m.group(1));
        Set<String> wrappers = new TreeSet<>(extra); wrappers.addAll(libPackages); wrappers.remove(appPackage);
        for (String pkg : wrappers) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java: the ids are those of " + appPackage + ".R */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String c : inner) sb.append("    public static final class ").append(c).append(" extends ").append(appPackage).append(".R.").append(c).append(" { private ").append(c).append("() {} }\n");
            write(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.append("}\n").toString());
        }

        // 4. Robolectric's build-system configuration
        write(out.resolve("test-resources/com/android/tools/test_config.properties"),
                "android_merged_manifest=" + testManifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + appPackage + "\n");
        write(stamp, argsKey);
        System.out.println("[AndroidRes] " + appPackage + ": " + libRes.size() + " library res folders, R for " + (wrappers.size() + 1) + " packages, " + apk);
    }

    static void copyFixed(Path src, Path dst) throws IOException {
        Path values = src.resolve("values/values.xml");
        Map<String, String> macros = new HashMap<>();
        if (Files.exists(values)) {
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(values));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path rel = src.relativize(f);
                Path t = dst.resolve(rel.toString());
                Files.createDirectories(t.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                // framework attributes and resources newer than the --framework apk
                x = replace(x, "\\sandroid:(\\w+)=\"[^\"]*\"", m -> known("attr/" + m.group(1)) ? m.group() : "");
                x = replace(x, "<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>", m -> known("attr/" + m.group(1)) ? m.group() : "");
                x = replace(x, "<attr name=\"android:(\\w+)\"[^>]*/>", m -> known("attr/" + m.group(1)) ? m.group()
                        : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"); // keeps R.styleable.X_android_Y
                x = replace(x, "@android:(color|dimen)/(\\w+)", m -> known(m.group(1) + "/" + m.group(2)) ? m.group()
                        : m.group(1).equals("color") ? "#ff808080" : "0dp");
                x = x.replaceAll("<id name=", "<item type=\"id\" name=");                                  // aapt2-only <id/>
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // fraction in <dimen>
                x = x.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");      // re-declared android: format
                x = x.replaceAll("(<attr name=\"android:[^\"]*\") format=\"[^\"]*\"", "$1");
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>\\s*", "");                          // aapt2-only <macro>
                if (x.contains("@macro/")) {
                    Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                    x = mm.replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group(0))));
                }
                if (!rel.getName(0).toString().startsWith("values")) x = x.replace("\"@id/", "\"@+id/"); // forward @id references
                else x = dedupeStyleableAttrs(x);
                Files.writeString(t, x, StandardCharsets.UTF_8);
            }
        }
    }

    static boolean known(String typeSlashName) { return FRAMEWORK.contains(typeSlashName); }

    static String replace(String x, String regex, java.util.function.Function<MatchResult, String> f) {
        return Pattern.compile(regex).matcher(x).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    static String dedupeStyleableAttrs(String x) {
        Matcher m = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL).matcher(x);
        return m.replaceAll(mr -> {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*/>").matcher(mr.group());
            return Matcher.quoteReplacement(a.replaceAll(ar -> seen.add(ar.group(1)) ? Matcher.quoteReplacement(ar.group()) : ""));
        });
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no " + name + "= in manifest");
        return m.group(1);
    }

    static long newest(List<Path> roots) throws IOException {
        long t = 0;
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.toList()) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static String one(Map<String, List<String>> o, String k) {
        List<String> v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v.get(0);
    }

    static void write(Path f, String s) throws IOException {
        Files.createDirectories(f.getParent());
        Files.writeString(f, s, StandardCharsets.UTF_8);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
