// Build helper: what Gradle's Jetifier does for AARs still built against the old support library
// (SmartRefreshLayout): rewrites their class files' references to the androidx (and material) classes.
// Usage: java Jetify.java <classes dir> <package dir to rewrite, e.g. com/scwang>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Jetify {
    /**
     * Applied in order as plain substring replacements, so a specific class must come before the
     * broader prefix that also matches it: "Landroid/support/v4/view/ViewPager;" becomes
     * "Landroidx/viewpager/widget/ViewPager;", which the v4/view/ prefix alone would turn into
     * androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        // Joins the package path under the classes directory; when that directory doesn't exist,
        // nothing is done.
        Path dir = Paths.get(args[0], args[1]);
        if (!Files.isDirectory(dir)) return;
        List<Path> classes;
        // The walk is collected and its stream closed before any file is written.
        try (Stream<Path> s = Files.walk(dir)) {
            classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : classes) {
            byte[] out = rewrite(Files.readAllBytes(p));
            // A class whose pool holds no old name is left as it is on disk.
            if (out != null) Files.write(p, out);
        }
    }

    /** The class with its constant pool's strings mapped, or null when nothing changed. */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then the minor and major version read together as one int.
        out.writeInt(data.readInt());
        out.writeInt(data.readInt());
        // Entries run from 1 to count-1; the count is written back unchanged, so every later index
        // into the pool stays valid.
        int count = data.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = data.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the two-byte length plus modified UTF-8 form of a
                    // Utf8 entry, so a longer mapped name gets its new length written.
                    String text = data.readUTF();
                    String mapped = map(text);
                    changed |= !mapped.equals(text);
                    out.writeUTF(mapped);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(data.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(data.readLong());
                    // Long and double entries take two pool slots, so the next index is skipped.
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(data.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(data.readUnsignedByte());
                    out.writeShort(data.readUnsignedShort());
                    break;
                default:
                    // The size of any other tag is unknown, so parsing can't go on.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // Everything after the pool refers to it only by index, so it is copied as-is.
        data.transferTo(out);
        return bytes.toByteArray();
    }

    /**
     * Matches anywhere in the string, so descriptors such as "(Landroid/support/annotation/Foo;)V"
     * are mapped too; no replacement produces android/support/ again.
     */
    static String map(String text) {
        for (String[] m : MAP) text = text.replace(m[0], m[1]);
        return text;
    }
}
