/*
 * Extracts zip archives to disk, either through random access with ZipFile or sequentially with
 * ZipInputStream. Both paths pass each entry name through resolveEntry, which rejects names that
 * land outside the destination. They then create directories as needed and copy the bytes in
 * 4096-byte chunks.
 */
package name.sydalia.template;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    private static final int BUFFER_SIZE = 4096;

    /**
     * For a directory entry, creates it with its parents. For a file entry, creates only the
     * missing parent directories; the file itself is created later by the stream that writes it.
     */
    public static File ensureFile(String entryPath, boolean isDirectory) {
        File file = new File(entryPath);
        if (isDirectory) {
            file.mkdirs();
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            file = new File(file.getAbsolutePath());
        }
        return file;
    }

    /**
     * Compares canonical paths. With base /data/out, the entry "a/b.txt" resolves to
     * /data/out/a/b.txt and is accepted, while "../x" resolves to /data/x and throws. The trailing
     * separator on the prefix stops /data/outside from matching the base /data/out.
     */
    private static File resolveEntry(String baseDirectory, String entryName) throws IOException {
        String basePath = new File(baseDirectory + File.separator).getCanonicalPath();
        File target = new File(baseDirectory + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: " + entryName);
        }
        return target;
    }

    private static void extractEntry(ZipInputStream zipStream, String filePath) throws IOException {
        // Any path containing DS_Store is skipped unread; the caller's closeEntry then skips past
        // its bytes.
        if (filePath.contains("DS_Store")) {
            return;
        }
        try (BufferedOutputStream bufferedStream = new BufferedOutputStream(new FileOutputStream(filePath))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at the end of the current entry, not the end of the archive.
            while ((len = zipStream.read(buffer)) != -1) {
                bufferedStream.write(buffer, 0, len);
            }
        }
    }

    public static void extractZipFile(String zipFilePath, String destDirectory) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFilePath);
            if (destDirectory == null || "".equals(destDirectory)) {
                // With no destination, the archive path minus its last extension is used:
                // /sd/backup.zip extracts into /sd/backup.
                destDirectory = zipFilePath.substring(0, zipFilePath.lastIndexOf("."));
            }

            Enumeration<? extends ZipEntry> entries = zip.entries();
            if (entries != null) {

                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.isDirectory()) {
                        String name = entry.getName();
                        // Directories are created before the FileOutputStream opens, which needs
                        // the parent to exist.
                        File file = ZipUtils.ensureFile(resolveEntry(destDirectory, name).getPath(), false);
                        outStream = new BufferedOutputStream(new FileOutputStream(file));
                        inStream = zip.getInputStream(entry);
                        int count = -1;
                        byte[] buffer = new byte[BUFFER_SIZE];
                        while ((count = inStream.read(buffer, 0, buffer.length)) >= 0) {
                            outStream.write(buffer, 0, count);
                        }
                        // Streams are closed per entry; the finally block closes the last pair if
                        // an entry fails partway.
                        outStream.flush();
                        outStream.close();
                        inStream.close();
                    }

                    if (entry.isDirectory()) {
                        String directoryName = resolveEntry(destDirectory, entry.getName()).getPath();
                        File directory = new File(directoryName);
                        directory.mkdirs();
                    }
                }
            }
        } catch (IOException e) {
            // The exception is rethrown unchanged after finally closes the streams and the
            // ZipFile.
            throw e;
        } finally {
            if (null != inStream) {
                inStream.close();
            }
            if (null != outStream) {
                outStream.close();
            }
            if (null != zip) {
                zip.close();
            }
        }
    }

    public static void extractZipStream(String zipStreamPath, String outputDir) throws IOException {
        // The output directory is created first, so an archive with no entries still leaves it in
        // place.
        File targetDirectory = new File(outputDir);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }
        try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipStreamPath))) {
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                String filePath = resolveEntry(outputDir, entry.getName()).getPath();
                if (!entry.isDirectory()) {
                    extractEntry(zipStream, ensureFile(filePath, false).getPath());
                } else {
                    File directory = new File(filePath);
                    directory.mkdirs();
                }
                // Closing the entry moves the stream to the next entry header, including after a
                // skipped DS_Store entry.
                zipStream.closeEntry();
            }
        }
    }
}
