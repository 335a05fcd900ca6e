/*
 * Turns Android libraries and the app's resources into sources and files that a JVM-only build can
 * compile and test against. The unpack step fills a shared LIBRES directory: numbered per-library
 * folders, the libs.txt index and a stamp. The package step reads that directory, so unpack must
 * run first on the same LIBRES. Resource XML is rewritten as text before aapt sees it. After aapt,
 * the binary table and compiled XML inside resources.ap_ are edited in place to swap two type ids,
 * and the same swap is applied to aapt's symbol text before the R classes are written from it. The
 * relocate step rewrites class files by walking each one's constant pool directly.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import java.util.zip.CRC32;

/**
 * The Android steps of the Maven build, JDK only (no Gradle, no Android SDK here).
 *
 * unpack ARTIFACTS CLASSES LIBRES
 *     ARTIFACTS lists the AARs (path-separated, each library before its dependencies). Their classes.jar and
 *     libs/*.jar go into CLASSES; each one's res/ (patched for Debian's aapt), R.txt and manifest package into
 *     LIBRES/NNN/.
 * package MANIFEST APPRES LIBRES ASSETS OUT API_URL AUTH_URL SHARE_URL
 *     Runs aapt over the app's res and the libraries' res into OUT/resources.ap_, and writes into OUT/r the R
 *     class of com.alderia and of every library package, com.alderia.BuildConfig, and Robolectric's
 *     test_config.properties into OUT/test-config. The manifest's ${shareHost} becomes the host of SHARE_URL.
 * testaars ARTIFACTS CLASSES
 *     Unpacks the classes of test-only AARs.
 * relocate IN OUT
 *     Copies a compiler plugin jar built for the embeddable Kotlin compiler, with the relocated
 *     org/jetbrains/kotlin/com/intellij prefix turned back into com/intellij in every class file.
 */
public class AndroidBuild {
    /**
     * Given to aapt with -I: the platform resources that android: references are resolved against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * The first argument picks the step. Any word that no case names throws an
     * IllegalArgumentException carrying that word.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "unpack" -> unpack(a[1], Path.of(a[2]), Path.of(a[3]));
            case "package" -> pack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]), a[6], a[7], a[8]);
            case "testaars" -> unpackClasses(list(a[1]), Path.of(a[2]));
            case "relocate" -> relocate(Path.of(a[1]), Path.of(a[2]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /**
     * ARTIFACTS is the path of a file, not the list itself. Its trimmed text is split on the
     * platform path separator, and only entries ending in ".aar" are kept, in their order;
     * "a.aar:b.jar:c.aar" gives a.aar and c.aar.
     */
    static List<Path> list(String artifacts) throws IOException {
        String s = Files.readString(Path.of(artifacts)).trim();
        List<Path> out = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (p.endsWith(".aar")) out.add(Path.of(p));
        return out;
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(String artifacts, Path classes, Path libres) throws Exception {
        List<Path> aars = list(artifacts);
        Path stamp = libres.resolve("stamp");
        String key = aars.toString();
        // Skips the whole step when the stamp holds the same AAR list (same files, same order) and
        // CLASSES exists. The stamp is written only at the end, so a run that fails midway is
        // redone in full.
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.isDirectory(classes)) return;
        // Both trees are cleared first, so files from AARs that were dropped from the list don't
        // linger.
        deleteTree(libres);
        Files.createDirectories(libres);
        deleteTree(classes);
        unpackClasses(aars, classes);
        StringBuilder index = new StringBuilder();
        int n = 0;
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                ZipEntry rtxt = z.getEntry("R.txt");
                boolean hasRes = z.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
                // An AAR with neither R.txt nor any file under res/ gets no folder and takes no
                // number. The folders 000, 001… therefore follow the list order without gaps.
                if (rtxt == null && !hasRes) continue;
                Path dir = libres.resolve(String.format("%03d", n++));
                Files.createDirectories(dir.resolve("res"));
                String manifest = new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // With no package attribute the package is empty; pack then writes no R class for
                // that library.
                String pkg = m.find() ? m.group(1) : "";
                if (rtxt != null) Files.write(dir.resolve("R.txt"), z.getInputStream(rtxt).readAllBytes());
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (!e.getName().startsWith("res/") || e.isDirectory()) continue;
                    Path to = dir.resolve(e.getName());
                    Files.createDirectories(to.getParent());
                    Files.write(to, z.getInputStream(e).readAllBytes());
                }
                // Patched one library at a time, so macros are only looked up within the same
                // library's res.
                patchRes(dir.resolve("res"));
                // One index line per folder: folder name, package, AAR file name, separated by
                // single spaces. The package step splits these lines back apart.
                index.append(dir.getFileName()).append(' ').append(pkg).append(' ').append(aar.getFileName()).append('\n');
            }
        }
        // Runs after every library is unpacked, so it can compare attr definitions across
        // libraries.
        sameAttrFormats(libres);
        Files.writeString(libres.resolve("libs.txt"), index);
        Files.writeString(stamp, key);
    }

    static void unpackClasses(List<Path> aars, Path classes) throws IOException {
        Files.createDirectories(classes);
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested jar is read as a stream straight from the AAR, without being
                        // written to disk.
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                String cn = c.getName();
                                // Directories, jar manifests, module descriptors and signature
                                // files are left out. One merged tree can't carry each jar's own
                                // manifest or signature.
                                if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")
                                        || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                                Path to = classes.resolve(cn);
                                Files.createDirectories(to.getParent());
                                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Rewrites what Debian's aapt (v1, framework API 29) can't read, in place. */
    static void patchRes(Path res) throws IOException {
        // A library with no res folder is left alone.
        if (!Files.isDirectory(res)) return;
        // res/navigation is unknown to aapt v1: graphs become xml resources
        Path nav = res.resolve("navigation");
        if (Files.isDirectory(nav)) {
            Files.createDirectories(res.resolve("xml"));
            try (Stream<Path> s = Files.list(nav)) {
                for (Path p : s.collect(Collectors.toList())) Files.move(p, res.resolve("xml").resolve(p.getFileName()));
            }
            Files.delete(nav);
        }
        // Macro name to trimmed text, gathered from every values* folder of this res tree. A name
        // defined twice keeps its last definition.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : files) {
            // Only values folders (values, values-xx…) hold macro definitions.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : files) {
            String s = Files.readString(p), o = s;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            s = s.replace("@navigation/", "@xml/");
            // Up to three passes, so a macro whose text names another macro resolves through three
            // levels at most. A name with no definition is left as written. quoteReplacement keeps
            // any "$" or "\" in the text literal.
            for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(b);
                s = b.toString();
            }
            if (values) {
                // Macro definitions are dropped once their uses have been inlined.
                s = macro.matcher(s).replaceAll("");
                // For example, <id name="x"/> and <id name="x"></id> both become <item type="id"
                // name="x"/>, and a dimen whose text ends in "%" becomes an item of type dimen.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // A format on an android: attr is dropped whichever attribute comes first; the
                // platform already defines those attrs.
                s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                // The bare android:lStar declaration becomes a local float attr named
                // android_lStar. Layouts and other non-values files lose their android:lStar
                // attributes instead.
                s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            } else {
                // An "@id/" at the start of an attribute value becomes "@+id/", so an id first
                // seen there is created rather than looked up.
                s = s.replace("=\"@id/", "=\"@+id/");
                s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // Only changed files are written back; untouched ones keep their content and
            // timestamps.
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    /** An attr that two libraries define with different formats keeps the first library's definition alone. */
    static void sameAttrFormats(Path libres) throws IOException {
        // Matches only self-closing attrs that have both a format and a name without ":", in
        // either attribute order. Attrs with enum or flag children, and android: attrs, are not
        // touched.
        Pattern def = Pattern.compile("<attr\\s+(?:format=\"([^\"]*)\"\\s+name=\"([^\":]+)\"|name=\"([^\":]+)\"\\s+format=\"([^\"]*)\")\\s*/>");
        Map<String, String> first = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(libres)) {
            // Only unqualified res/values folders are read. Sorting puts 000 before 001…, so
            // "first" means earliest in the ARTIFACTS list.
            files = s.filter(p -> p.toString().matches(".*/res/values/[^/]+\\.xml")).sorted().collect(Collectors.toList());
        }
        for (Path p : files) {
            String s = Files.readString(p);
            Matcher m = def.matcher(s);
            StringBuilder b = new StringBuilder();
            boolean changed = false;
            while (m.find()) {
                String name = m.group(2) != null ? m.group(2) : m.group(3), format = m.group(1) != null ? m.group(1) : m.group(4);
                // putIfAbsent returns the format already recorded, if any. If 000 has <attr
                // name="icon" format="reference"/> and 003 has format="color", then 003's line
                // becomes <attr name="icon"/>. A repeat with the same format is kept as it is.
                String f = first.putIfAbsent(name, format);
                if (f != null && !f.equals(format)) { m.appendReplacement(b, "<attr name=\"" + name + "\"/>"); changed = true; }
                else m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
            }
            m.appendTail(b);
            if (changed) Files.writeString(p, b.toString());
        }
    }

    // ---------------------------------------------------------------- package

    static final List<String> NEWER_ATTRS = List.of("dataExtractionRules", "enableOnBackInvokedCallback", "localeConfig",
            "memtagMode", "allowNativeHeapPointerTagging", "requestRawExternalStorageAccess", "exported_ignored");

    /**
     * Needs the LIBRES written by unpack. The steps run in order: copy and patch the app res,
     * write both manifests, run aapt, swap the attr type id, then write the R classes, BuildConfig
     * and the test config. Everything under OUT/aapt is rebuilt from scratch.
     */
    static void pack(Path manifest, Path appRes, Path libres, Path assets, Path out, String apiUrl, String authUrl, String shareUrl) throws Exception {
        Path work = out.resolve("aapt");
        deleteTree(work);
        Files.createDirectories(work);
        // the app's own res, patched like the libraries'
        Path res = work.resolve("res");
        copyTree(appRes, res);
        patchRes(res);
        // ${shareHost} becomes only the host part of SHARE_URL. OUT/AndroidManifest.xml keeps
        // every attribute; aapt is given a copy without the NEWER_ATTRS.
        String m = Files.readString(manifest).replace("${shareHost}", java.net.URI.create(shareUrl).getHost());
        Files.writeString(out.resolve("AndroidManifest.xml"), m);
        for (String attr : NEWER_ATTRS) m = m.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
        Files.writeString(work.resolve("AndroidManifest.xml"), m);
        List<String[]> libs = new ArrayList<>();
        Path index = libres.resolve("libs.txt");
        // Each line splits into folder, package and AAR file name. An empty package leaves an
        // empty second field.
        for (String line : Files.readAllLines(index)) if (!line.isBlank()) libs.add(line.split(" "));

        // -J and --output-text-symbols both point at work, where aapt writes its R.txt, which is
        // read back below. --auto-add-overlay lets the later -S folders add resources that the
        // earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "--max-res-version", "29", "-M", work.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", out.resolve("resources.ap_").toString(), "-J", work.toString(), "--output-text-symbols", work.toString(),
                "-S", res.toString()));
        for (String[] l : libs) {
            Path r = libres.resolve(l[0]).resolve("res");
            if (Files.isDirectory(r)) {
                try (Stream<Path> s = Files.list(r)) {
                    // A library whose res folder is empty (R.txt only) is not passed to aapt.
                    if (s.findAny().isPresent()) { cmd.add("-S"); cmd.add(r.toString()); }
                }
            }
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt's output is read to its end before waitFor, so a full pipe can't stall the process.
        // The output is printed only when aapt exits with a non-zero code.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }

        // aapt v1 must number attrs as type 0x01; the code's R$styleable holds them as type 0x04
        Path apk = out.resolve("resources.ap_");
        // Type ids 1 and 4 swap places both ways. Whatever aapt numbered 4 becomes 1, and attrs go
        // from 1 to 4.
        renumberType(apk, 1, ATTR_TYPE);

        // symbols of the whole table, under com.alderia
        List<String> lines = new ArrayList<>();
        // The same swap applied to the symbol text, so R's values match the renumbered table:
        // 0x7f010005 becomes 0x7f040005, and 0x7f040002 becomes 0x7f010002.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) lines.add(swapIdsInText(l, 1, ATTR_TYPE));
        Map<String, String> table = new LinkedHashMap<>();   // "type name" -> "javaType value"
        Set<String> navGraphs = new TreeSet<>();
        try (Stream<Path> s = Files.exists(appRes.resolve("navigation")) ? Files.list(appRes.resolve("navigation")) : Stream.empty()) {
            s.forEach(f -> navGraphs.add(f.getFileName().toString().replace(".xml", "")));
        }
        for (String l : lines) {
            String[] t = l.split(" ", 4);
            // "int attr colorPrimary 0x7f040001" gives the key "attr colorPrimary" and the value
            // "int 0x7f040001". A styleable line keeps its whole "{ … }" as the value after
            // "int[]".
            table.put(t[1] + " " + t[2], t[0] + " " + t[3]);
        }
        // patchRes moved the graphs to res/xml, so aapt only knows them as xml. Each one is also
        // listed as navigation with the same id, so R.navigation names still resolve.
        for (String g : navGraphs) {
            String v = table.get("xml " + g);
            if (v != null) table.put("navigation " + g, v);
        }
        Path gen = out.resolve("r");
        deleteTree(gen);
        writeR(gen, "com.alderia", table, table.keySet());
        Set<String> done = new HashSet<>(Set.of("com.alderia"));
        for (String[] l : libs) {
            Path rtxt = libres.resolve(l[0]).resolve("R.txt");
            // A package already written is skipped. This includes com.alderia, so two AARs that
            // share a package get only the first one's R.
            if (l.length < 2 || l[1].isEmpty() || !done.add(l[1]) || !Files.exists(rtxt)) continue;
            Set<String> keys = new LinkedHashSet<>();
            for (String s : Files.readAllLines(rtxt)) {
                String[] t = s.split(" ", 4);
                // A library's R holds only the symbols its own R.txt names that also exist in the
                // built table. Their values come from the built table, not from the library's own
                // ids.
                if (t.length == 4 && table.containsKey(t[1] + " " + t[2])) keys.add(t[1] + " " + t[2]);
            }
            writeR(gen, l[1], table, keys);
        }
        // No directory is created here: writeR for com.alderia above has already made
        // gen/com/alderia.
        Path bc = gen.resolve("com/alderia/BuildConfig.java");
        // API_URL and AUTH_URL read the system properties when the class is initialised and fall
        // back to the values given. SHARE_URL and DEBUG are fixed.
        Files.writeString(bc, "package com.alderia;\n\n"
                + "/** Written by tools/AndroidBuild.java; the URLs come from the Maven properties or the same-named system properties. */\n"
                + "public final class BuildConfig {\n"
                + "    public static final boolean DEBUG = true;\n"
                + "    public static final String APPLICATION_ID = \"com.alderia\";\n"
                + "    public static final String API_URL = System.getProperty(\"bv.api.url\", \"" + apiUrl + "\");\n"
                + "    public static final String AUTH_URL = System.getProperty(\"bv.auth.url\", \"" + authUrl + "\");\n"
                + "    public static final String SHARE_URL = \"" + shareUrl + "\";\n"
                + "}\n");
        Path tc = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(tc.getParent());
        // Absolute paths, so the properties resolve whatever the working directory of the tests.
        Files.writeString(tc, "android_merged_manifest=" + out.resolve("AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=com.alderia\n");
    }

    // ---------------------------------------------------------------- attr type id

    /** The type id of attrs in the built table: 0x7f04xxxx, as tm/jan/beletvideo/R$styleable.java holds them. */
    static final int ATTR_TYPE = 4;

    /**
     * Only ids whose top byte is 0x7f (the app package) change; framework ids such as 0x0101xxxx
     * pass through. The mask clears the type byte (bits 16–23) and keeps the entry bits.
     * swap(0x7f010003, 1, 4) gives 0x7f040003, swap(0x7f040003, 1, 4) gives 0x7f010003, and
     * 0x7f020001 stays as it is.
     */
    static int swap(int id, int a, int b) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        if (t == a) return (id & 0xff00ffff) | (b << 16);
        if (t == b) return (id & 0xff00ffff) | (a << 16);
        return id;
    }

    static String swapIdsInText(String line, int a, int b) {
        // Matches only lowercase eight-digit ids of the app package and writes them back in the
        // same lowercase form.
        Matcher m = Pattern.compile("0x7f[0-9a-f]{6}").matcher(line);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, String.format("0x%08x", swap((int) Long.parseLong(m.group().substring(2), 16), a, b)));
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Swaps the package's type ids a and b everywhere in the APK: the type names' order, the typeSpec and type
     * chunks, every reference held in the table and in the compiled XML files.
     */
    static void renumberType(Path apk, int a, int b) throws IOException {
        // The whole APK is held in memory. The LinkedHashMap keeps the entry order for rewriting.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile z = new ZipFile(apk.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) entries.put(e.getName(), z.getInputStream(e).readAllBytes());
        }
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            // The buffer wraps the map's array, so the edits below change the bytes that are
            // written back.
            java.nio.ByteBuffer d = java.nio.ByteBuffer.wrap(e.getValue()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            if (e.getKey().equals("resources.arsc")) swapInTable(d, a, b);
            else if (e.getKey().endsWith(".xml") && d.capacity() > 8 && d.getShort(0) == 0x0003) swapInXml(d, a, b);
        }
        try (ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry n = new ZipEntry(e.getKey());
                // resources.arsc and PNGs are written uncompressed. ZipOutputStream needs the size
                // and CRC of a STORED entry before its data, so both are set first. Other entries
                // use the default deflate.
                if (e.getKey().equals("resources.arsc") || e.getKey().endsWith(".png")) {
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(e.getValue().length);
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    n.setCrc(crc.getValue());
                }
                zout.putNextEntry(n);
                zout.write(e.getValue());
                zout.closeEntry();
            }
        }
    }

    static void swapValue(java.nio.ByteBuffer d, int at, int a, int b) {   // at: start of a Res_value
        // In a Res_value, byte 3 holds the data type and bytes 4–7 the data. Only references,
        // attributes and their dynamic forms (0x01, 0x02, 0x07, 0x08) hold resource ids. A color
        // or integer that happens to look like 0x7f01xxxx is left alone.
        int type = d.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) d.putInt(at + 4, swap(d.getInt(at + 4), a, b));
    }

    /**
     * Edits the first package chunk of the table only. All offsets are in bytes from the start of
     * the arsc data.
     */
    static void swapInTable(java.nio.ByteBuffer d, int a, int b) {
        int pkg = d.getShort(2) & 0xffff;                       // table header size
        pkg += d.getInt(pkg + 4);                               // skip the global string pool
        int pkgHeader = d.getShort(pkg + 2) & 0xffff, pkgEnd = pkg + d.getInt(pkg + 4);
        // 268 is the package header's 8-byte chunk header, 4-byte id and 256-byte name. The
        // typeStrings offset sits right after them.
        int typeStrings = pkg + d.getInt(pkg + 268);
        int offsets = typeStrings + (d.getShort(typeStrings + 2) & 0xffff);
        // Type ids start at 1, so id a's name is string a-1 of the type pool. Swapping the two
        // string offsets swaps the names along with the ids.
        int oa = d.getInt(offsets + 4 * (a - 1));
        d.putInt(offsets + 4 * (a - 1), d.getInt(offsets + 4 * (b - 1)));
        d.putInt(offsets + 4 * (b - 1), oa);
        // Walks the package's child chunks by their sizes. 0x0201 is a type chunk, 0x0202 a
        // typeSpec chunk, and both keep their type id at byte 8.
        for (int c = pkg + pkgHeader; c < pkgEnd; c += d.getInt(c + 4)) {
            int type = d.getShort(c) & 0xffff;
            if (type != 0x0201 && type != 0x0202) continue;
            int id = d.get(c + 8) & 0xff;
            if (id == a) d.put(c + 8, (byte) b); else if (id == b) d.put(c + 8, (byte) a);
            if (type != 0x0201) continue;
            // Type chunk: the entry count is at +12, the entry data start at +16, and the 32-bit
            // offsets array follows the header.
            int header = d.getShort(c + 2) & 0xffff, count = d.getInt(c + 12), start = c + d.getInt(c + 16);
            for (int i = 0; i < count; i++) {
                int off = d.getInt(c + header + 4 * i);
                // An offset of -1 marks an entry that this configuration doesn't define.
                if (off == -1) continue;
                int entry = start + off, size = d.getShort(entry) & 0xffff, flags = d.getShort(entry + 2) & 0xffff;
                // Flag bit 1 marks a map entry, such as a style. A plain entry is followed
                // directly by its Res_value.
                if ((flags & 1) == 0) { swapValue(d, entry + size, a, b); continue; }
                d.putInt(entry + 8, swap(d.getInt(entry + 8), a, b));   // parent
                // A map entry holds its parent at +8 and its item count at +12. Each 12-byte item
                // is an attr id followed by a Res_value, and both may need the swap.
                int n = d.getInt(entry + 12);
                for (int k = 0, m = entry + size; k < n; k++, m += 12) {
                    d.putInt(m, swap(d.getInt(m), a, b));               // attr of the item
                    swapValue(d, m + 4, a, b);
                }
            }
        }
    }

    static void swapInXml(java.nio.ByteBuffer d, int a, int b) {
        // The XML chunk's total size is at +4. Its first child starts after its header.
        int end = d.getInt(4);
        for (int c = d.getShort(2) & 0xffff; c < end; c += d.getInt(c + 4)) {
            int type = d.getShort(c) & 0xffff, header = d.getShort(c + 2) & 0xffff, size = d.getInt(c + 4);
            if (type == 0x0180) {
                // The resource map lists the attr ids that the element attributes refer to by name
                // index, so renumbered attrs must be swapped here too.
                for (int i = c + header; i < c + size; i += 4) d.putInt(i, swap(d.getInt(i), a, b));
            } else if (type == 0x0102) {
                // Start-element chunk: the attribute array offset (+8), entry size (+10) and count
                // (+12) are counted from the extension after the header. Each attribute's typed
                // value sits 12 bytes into its entry.
                int ext = c + header, attrStart = ext + (d.getShort(ext + 8) & 0xffff);
                int attrSize = d.getShort(ext + 10) & 0xffff, count = d.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(d, attrStart + i * attrSize + 12, a, b);
            }
        }
    }

    /**
     * The TreeMap orders the nested classes by type name, and fields keep the order of keys. "attr
     * colorPrimary" with "int 0x7f040001" becomes "public static final int colorPrimary =
     * 0x7f040001;" inside class attr.
     */
    static void writeR(Path gen, String pkg, Map<String, String> table, Collection<String> keys) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String k : keys) {
            String[] tn = k.split(" ");
            String[] jv = table.get(k).split(" ", 2);
            String decl = jv[0].equals("int[]")
                    ? "public static final int[] " + tn[1] + " = " + jv[1].replace("{", "{").trim() + ";"
                    : "public static final int " + tn[1] + " = " + jv[1].trim() + ";";
            types.computeIfAbsent(tn[0], t -> new StringBuilder()).append("        ").append(decl).append('\n');
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\n/** Written by tools/AndroidBuild.java from aapt's symbols. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            b.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        b.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b);
    }

    // ---------------------------------------------------------------- relocate

    static void relocate(Path in, Path out) throws IOException {
        // Only the first path element of out's parent chain is needed. Each entry is written
        // afresh, so its compression and times are not carried over.
        Files.createDirectories(out.getParent());
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewriteClass(data);
                else if (e.getName().startsWith("META-INF/services/")) data = new String(data, StandardCharsets.UTF_8)
                        .replace("org.jetbrains.kotlin.com.intellij", "com.intellij").getBytes(StandardCharsets.UTF_8);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /**
     * The class header (magic, minor and major version) is copied, then the constant pool entry by
     * entry. Only Utf8 constants (tag 1) change, in both slashed and dotted forms. readUTF and
     * writeUTF use the same length-prefixed modified UTF-8 as the class file, so the length is
     * recomputed after a replacement.
     */
    static byte[] rewriteClass(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> out.writeUTF(in.readUTF().replace("org/jetbrains/kotlin/com/intellij", "com/intellij")
                        .replace("org.jetbrains.kotlin.com.intellij", "com.intellij"));
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and double constants take two pool slots, so the index skips one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // Class, String, MethodType, Module and Package hold one u2 index. Field, method
                // and interface refs, NameAndType and the two dynamic tags hold two. MethodHandle
                // holds a kind byte and a u2 index.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 9, 10, 11, 12, 17, 18 -> { out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort()); }
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("constant tag " + tag);
            }
        }
        // The rest of the class refers to the pool only by index, and the pool keeps its count, so
        // it is copied unchanged.
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- files

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source gives an empty target, so pack still works for an app with no res
        // folder.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // walk yields each folder before its contents, so folders exist before files are
                // copied into them.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order a child path sorts before its parent, so each folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
