/*
 * Reads the resource numbers that R sources assign and writes a values XML file that pins each
 * resource defined under res/ to its number. main first collects numbers by type and name from the
 * R files under the source tree. It then scans res for defined names and "@+id" references, adds
 * id items for names that have a number but no values declaration, and emits a public line for
 * each defined name that has a number. Sorted maps and sets fix the output order: types
 * alphabetically, then names within each type.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes a values/public.xml that keeps, for each resource res/ defines, the number
 * that a first-commit R file (R.java, R.N.java) gives it. Ids that only a layout declares with
 * "@+id" get an item of type id as well, since aapt takes a public id only where values/ declares it.
 * Usage: java build/PublicIds.java SOURCE_DIR RES_DIR OUTPUT_FILE
 */
public class PublicIds {
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
    /**
     * Captures the tag, the attributes before and after name, and the name itself. The lazy first
     * group lets name appear anywhere among the attributes.
     */
    private static final Pattern VALUE = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|bool|integer|plurals|array|attr|item|drawable)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"(\\w+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), res = Paths.get(args[1]), out = Paths.get(args[2]);
        // Maps type to field name to number. When two R files give the same type and name, the one
        // read later wins.
        Map<String, Map<String, Long>> numbered = new TreeMap<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                if (f.getFileName().toString().matches("R(\\.\\d+)?\\.java")) {
                    readR(f, numbered);
                }
            }
        }
        Map<String, Set<String>> defined = new TreeMap<>();
        Set<String> declaredIds = new TreeSet<>();
        Set<String> layoutIds = new TreeSet<>();
        if (Files.isDirectory(res)) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    if (Files.isRegularFile(f)) {
                        readRes(res, f, defined, declaredIds, layoutIds);
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : layoutIds) {
            // An id gets an item only if no values file declares it and the R sources number it,
            // because without a number there is nothing to keep.
            if (!declaredIds.contains(id) && numbered.getOrDefault("id", Map.of()).containsKey(id)) {
                xml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
                // Adding the id to defined makes the loop below also emit its public line.
                defined.computeIfAbsent("id", k -> new TreeSet<>()).add(id);
            }
        }
        for (Map.Entry<String, Set<String>> type : defined.entrySet()) {
            Map<String, Long> numbers = numbered.getOrDefault(type.getKey(), Map.of());
            for (String name : type.getValue()) {
                // R fields use underscores where resource names have dots, so a style named
                // Theme.App is looked up as Theme_App. Names with no number are left out.
                Long number = numbers.get(name.replace('.', '_'));
                if (number != null) {
                    // The number is printed as eight hex digits, so 1 becomes 0x00000001.
                    xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type.getKey(), name, number));
                }
            }
        }
        xml.append("</resources>\n");
        // OUTPUT_FILE must include a parent directory, which is created if absent. The file itself
        // is overwritten.
        Files.createDirectories(out.getParent());
        Files.write(out, xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void readR(Path file, Map<String, Map<String, Long>> numbered) throws IOException {
        String type = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // The check skips styleable, because its ints are attribute indexes, not resource
            // numbers.
            if (type != null && !type.equals("styleable") && f.find()) {
                String v = f.group(2);
                // The value is parsed as a long so hex values above 0x7fffffff cannot overflow;
                // "0x7f010000" becomes 2130771968.
                long number = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                numbered.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), number);
            }
        }
    }

    private static void readRes(Path res, Path file, Map<String, Set<String>> defined, Set<String> declaredIds,
                                Set<String> layoutIds) throws IOException {
        // The qualifier is cut at the first dash, so "layout-land" counts as "layout" and
        // "values-zh" as "values".
        String dir = res.relativize(file).getName(0).toString();
        String kind = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
        String name = file.getFileName().toString();
        // Non-XML files get empty text, so they add no ids.
        String text = name.endsWith(".xml") ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
        Matcher ids = NEW_ID.matcher(text);
        while (ids.find()) {
            layoutIds.add(ids.group(1));
        }
        if (!kind.equals("values")) {
            // Outside values, the name is the file name before its first dot, so
            // "ic_launcher.9.png" gives "ic_launcher".
            defined.computeIfAbsent(kind, k -> new TreeSet<>()).add(name.substring(0, name.indexOf('.')));
            return;
        }
        Matcher v = VALUE.matcher(text);
        while (v.find()) {
            String tag = v.group(1), attrs = v.group(2) + v.group(4);
            // string-array, integer-array and array all share the type "array".
            String type = tag.endsWith("array") ? "array" : tag;
            if (tag.equals("item")) {
                Matcher t = TYPE.matcher(attrs);
                if (!t.find()) {
                    continue; // an item inside a style or array
                }
                type = t.group(1);
                if (type.equals("id")) {
                    // Recorded so main adds no second item for an id that values already declares.
                    declaredIds.add(v.group(3));
                }
            }
            if (!v.group(3).startsWith("android:")) {
                defined.computeIfAbsent(type, k -> new TreeSet<>()).add(v.group(3));
            }
        }
    }
}
