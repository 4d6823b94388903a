// Build helper: makes the res/ folders of AARs (written for aapt2) digestible for Debian's aapt v1.
// Usage: java AarResFix.java <dir holding one folder per unpacked AAR>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AarResFix {
    /**
     * Matches a whole <macro name="x">value</macro> element plus any whitespace after it,
     * capturing the name and the body; the body cannot contain '<'.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    /**
     * Captures the number after the last -v qualifier in a folder name, e.g. values-night-v31
     * gives 31, drawable-v21 gives 21, and plain values does not match.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?$");

    public static void main(String[] args) throws IOException {
        List<Path> resDirs;
        try (Stream<Path> s = Files.list(Paths.get(args[0]))) {
            // Only entries that have a res subfolder are processed; anything else in the argument
            // directory is skipped.
            resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> folders = Files.list(res)) {
                for (Path folder : folders.collect(Collectors.toList())) {
                    Matcher v = VERSIONED.matcher(folder.getFileName().toString());
                    // A folder for API level above 29 is deleted outright, e.g. values-v31 goes
                    // and values-v29 stays.
                    if (v.matches() && Integer.parseInt(v.group(1)) > 29) {
                        deleteTree(folder);
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(folder)) {
                        files.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add);
                    }
                }
            }
        }
        // The work is split into two passes because a macro may be defined in one file and used in
        // another, so every definition must be gathered before any reference is replaced.
        Map<Path, String> texts = new LinkedHashMap<>();
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Later definitions of the same name overwrite earlier ones; the stored text has its
            // macro elements removed.
            texts.put(xml, m.replaceAll(""));
        }
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            Path xml = e.getKey();
            String text = e.getValue();
            // The file is read again so the comparison is with the file on disk, which means
            // removing macros alone still counts as a change.
            String original = Files.readString(xml, StandardCharsets.UTF_8);
            boolean values = xml.getParent().getFileName().toString().startsWith("values");
            for (Map.Entry<String, String> macro : macros.entrySet()) {
                // A reference is replaced only when a quote follows it or it is the whole text of
                // an element, e.g. @macro/foo" becomes bar".
                text = text.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"")
                        .replace(">@macro/" + macro.getKey() + "<", ">" + macro.getValue() + "<");
            }
            if (values) {
                // Examples: <id name="a"/> becomes <item type="id" name="a"/>; format is dropped
                // from android: attr declarations in either attribute order; <dimen
                // name="w">50%</dimen> becomes a fraction item.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
                        .replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Outside values folders, every "@id/ reference becomes "@+id/.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Unchanged files are not rewritten.
            if (!text.equals(original)) Files.writeString(xml, text, StandardCharsets.UTF_8);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
