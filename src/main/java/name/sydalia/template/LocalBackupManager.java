/*
 * Keeps app backups and media in a per-app folder inside the public Documents directory. Its
 * children are Backups (with Backups/Auto), Pictures, Video, Voice, Attach, Export and History,
 * and each is resolved through FileUtils2.getChildDir on every call rather than cached. Backup
 * methods create a named child file and copy the source into it. Media copy methods mostly reuse
 * an existing file of the same name, and the media folders get .nomedia markers so the Android
 * media scanner skips them. listBackupFiles reads both backup folders back as CloudFile items,
 * newest first.
 */
package name.sydalia.template;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LocalBackupManager extends BackupApi {
    private final File getBackupsDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Backups");
    }

    private final File getDocumentsDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    private final File getExportDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Export");
    }

    private final File getAppDir() {
        // Every folder getter goes through this method, so the name from getAppDirName sets the
        // root of the whole tree.
        return FileUtils2.INSTANCE.getChildDir(this.getDocumentsDir(), this.getAppDirName());
    }

    private final String currentTimestamp() {
        // Epoch milliseconds as text: for example "1234" gives JPEG_1234.jpg in createPictureFile,
        // and two calls in the same millisecond produce the same name.
        return String.valueOf(System.currentTimeMillis());
    }

    private final File getVoiceDir() {
        File dir = FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Voice");
        // The marker is checked on every lookup, so a removed .nomedia is recreated the next time
        // the folder is requested.
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            Logger.tag("LowLocalBackup").log("copyToVideoDir: create noMedia file " + noMedia.getPath());
            FileUtils2.INSTANCE.createFile(noMedia);
        }
        return dir;
    }

    private final void hideMediaInPictures() {
        // This runs on every copyToPicturesDir call and, unlike the Video and Voice getters, does
        // not check first whether the marker exists.
        FileUtils2.INSTANCE.createFile(new File(this.getPicturesDir(), ".nomedia"));
    }

    private final File getAutoBackupDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getBackupsDir(), "Auto");
    }

    @Override
    @Nullable
    public File getPicturesDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Pictures");
    }

    @Override
    @Nullable
    public File backupToAutoDir(@NonNull File file, @NonNull String backupFileName) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(backupFileName, "backupFileName");
            // prepareBackup from the base class runs before the Auto folder is resolved.
            this.prepareBackup();
            File target = FileUtils2.INSTANCE.createChildFile(this.getAutoBackupDir(), backupFileName);
            // When createChildFile gives null, the copy is skipped and null is returned, so
            // callers must check the result.
            if (target != null) {
                FileUtils2.INSTANCE.copyFile(file, target);
            }

            return target;
        } catch (Throwable e) {
            // Any failure, checked or not, propagates unchanged; rethrow only exists to satisfy
            // the compiler.
            throw rethrow(e);
        }
    }

    @Override
    @Nullable
    public File backupToCustomDir(@NonNull File file, @NonNull String backupFileName) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(backupFileName, "backupFileName");
        // The custom root is the app folder path from getBackupRootPath. With no path, nothing is
        // copied and null is returned.
        String rootPath = this.getBackupRootPath();
        if (rootPath == null || rootPath.length() == 0) {
            return null;
        }

        File customRoot = new File(rootPath);
        File backupsPath = FileUtils2.INSTANCE.createChildFile(customRoot, backupFileName);
        if (backupsPath != null) {
            FileUtils2.INSTANCE.copyFile(file, backupsPath);
        }

        return backupsPath;
    }

    @Override
    @NonNull
    public File copyToAttachDir(@NonNull File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        File target = new File(this.getAttachDir(), file.getName());
        // Attachments are matched by file name alone: an existing file of that name is returned
        // untouched, even if its content differs from the source.
        if (target.exists()) {
            return target;
        } else {
            FileUtils2.INSTANCE.copyFile(file, target);
            return target;
        }
    }

    @Override
    @NonNull
    public File copyToPicturesDir(@NonNull File srcFile, @NonNull String fileName) throws IOException {
        Intrinsics.checkNotNullParameter(srcFile, "srcFile");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        boolean useSourceName = false;
        // An empty fileName keeps the source's name: for example, srcFile photo.png with "" gives
        // Pictures/photo.png.
        if (fileName.length() == 0) {
            useSourceName = true;
        }

        String lastName = useSourceName ? srcFile.getName() : fileName;
        File target = new File(this.getPicturesDir(), lastName);
        // Unlike the other copy methods, an existing target here is replaced: it is deleted and
        // then written again by copyFile.
        if (target.exists()) {
            target.delete();
        } else {
            FileUtils2.INSTANCE.createFile(target);
        }

        this.hideMediaInPictures();
        FileUtils2.INSTANCE.copyFile(srcFile, target);
        return target;
    }

    @Override
    @NonNull
    public File copyToVideoDir(@NonNull File videoFile) throws IOException {
        Intrinsics.checkNotNullParameter(videoFile, "videoFile");
        File target = new File(this.getVideoDir(), videoFile.getName());
        // Uses the same name-only reuse as copyToAttachDir, and getVideoDir has already ensured
        // the .nomedia marker.
        if (target.exists()) {
            return target;
        } else {
            FileUtils2.INSTANCE.copyFile(videoFile, target);
            return target;
        }
    }

    @Override
    @NonNull
    public File copyToVoiceDir(@NonNull File srcFile) throws IOException {
        Intrinsics.checkNotNullParameter(srcFile, "srcFile");
        File target = new File(this.getVoiceDir(), srcFile.getName());
        if (target.exists()) {
            return target;
        } else {
            FileUtils2.INSTANCE.copyFile(srcFile, target);
            // getVoiceDir already made this marker, so this check only matters if the marker was
            // removed after that call.
            File nomedia = new File(this.getVoiceDir(), ".nomedia");
            if (!nomedia.exists()) {
                FileUtils2.INSTANCE.createFile(nomedia);
            }

            return target;
        }
    }

    @Override
    public boolean deleteFile(@NonNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return FileUtils2.INSTANCE.deleteFile(new File(path));
    }

    @Override
    @NonNull
    public File writeExportFile(@NonNull String fileName, @NonNull String content) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(content, "content");
        File outputFile = new File(this.getExportDir(), fileName);
        // This is a single-file export straight into Export, with no staging folder or zip step,
        // unlike exportFilesToDir.
        FileUtils2.INSTANCE.writeText(outputFile, content);
        return outputFile;
    }

    @Override
    @NonNull
    public File exportFilesToDir(@NonNull String fileName, @NonNull List<Pair<String, String>> contentList, @NonNull String suffix, @NonNull String outputFileName) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(contentList, "contentList");
            Intrinsics.checkNotNullParameter(suffix, "suffix");
            Intrinsics.checkNotNullParameter(outputFileName, "outputFileName");
            File outputFileParent;
            // If Export cannot be resolved, the staging folder falls back to the app's private
            // files directory.
            if (this.getExportDir() == null) {
                outputFileParent = new File(AppContextHolder.Companion.getContext().getFilesDir(), fileName);
                AppLog.Log2.log("get exportDir null ");
            } else {
                outputFileParent = new File(this.getExportDir(), fileName);
            }

            Logger.tag(getLogTag()).log("outputFileParent is " + outputFileParent.getPath());
            // mkdirs can fail without throwing, so the log after this block records whether the
            // folder exists afterwards.
            if (!outputFileParent.exists()) {
                outputFileParent.mkdirs();
                Logger.tag(getLogTag()).log("not exist and mkdir");
                AppLog.Log2.log("路径不存在 " + outputFileParent.getPath() + " 现在 mkdirs");
            }
            Logger.tag(getLogTag()).log("outputFileParent is exist " + outputFileParent.exists());

            for (Pair<String, String> pair : contentList) {
                // Each pair becomes one file named by its first value and holding its second. For
                // example, ("notes", "hi") with suffix "txt" writes notes.txt containing hi, and
                // pairs with the same first value land on the same file.
                File file = new File(outputFileParent, pair.getFirst() + "." + suffix);
                FileUtils2.INSTANCE.writeText(file, pair.getSecond());
            }

            // The zip is written in Export beside the staging folder, and the staging folder is
            // then deleted so only the archive remains.
            File outputFile = new File(this.getExportDir(), outputFileName);
            FileUtils2.INSTANCE.zipDir(outputFileParent, outputFile);
            // Mask 2 marks the boolean argument as omitted, so its default applies and the false
            // passed here is not used.
            FileUtils2.deleteDir$default(FileUtils2.INSTANCE, outputFileParent, false, 2, null);
            return outputFile;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @Nullable
    public File getAttachDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Attach");
    }

    @Override
    @Nullable
    public String getBackupDirPath() {
        File dir = this.getBackupsDir();
        if (dir != null) {
            String path = dir.getPath();
            return path;
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public String getBackupRootPath() {
        File dir = this.getAppDir();
        if (dir != null) {
            String path = dir.getPath();
            return path;
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public File createPictureFile() throws IOException {
        String timeStamp = this.currentTimestamp();
        File image = new File(this.getPicturesDir(), "JPEG_" + timeStamp + ".jpg");
        if (!image.exists()) {
            // createNewFile leaves an existing file alone, so a call in the same millisecond
            // returns the existing image.
            image.createNewFile();
        }

        return image;
    }

    @Override
    @Nullable
    public File getHistoryDir() {
        return FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "History");
    }

    @Override
    @Nullable
    public File getVideoDir() {
        File dir = FileUtils2.INSTANCE.getChildDir(this.getAppDir(), "Video");
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            Logger.tag("LowLocalBackup").log("copyToVideoDir: create noMedia file " + noMedia.getPath());
            FileUtils2.INSTANCE.createFile(noMedia);
        }

        return dir;
    }

    @Override
    public void initDirectories(@NonNull Object path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Only a String path is acted on; any other object is ignored.
        if (path instanceof String) {
            // The app folder is built under the given path, whereas the getters build it under the
            // public Documents directory.
            File appDir = new File((String)path, this.getAppDirName());
            appDir.mkdirs();
            // The app folder's sub-folders are set up once it exists.
            if (appDir.exists()) {
                File noMedia;
                File autoDir;
                File subDir = new File(appDir, "Backups");
                // Auto is created only together with a newly made Backups folder; if Backups
                // already exists, a missing Auto is not created here.
                if (!subDir.exists()) {
                    subDir.mkdirs();
                    autoDir = new File(subDir, "Auto");
                    if (!autoDir.exists()) {
                        autoDir.mkdirs();
                    }
                }

                subDir = new File(appDir, "Pictures");
                // Pictures gets .nomedia here only if it already existed; a newly made Pictures
                // gets its marker later from hideMediaInPictures.
                if (subDir.exists()) {
                    noMedia = new File(subDir, ".nomedia");
                    FileUtils2.INSTANCE.createFile(noMedia);
                } else {
                    subDir.mkdirs();
                }

                subDir = new File(appDir, "Video");
                // Video and Voice are never created here; an existing one only receives its
                // .nomedia marker.
                if (subDir.exists()) {
                    noMedia = new File(subDir, ".nomedia");
                    FileUtils2.INSTANCE.createFile(noMedia);
                }

                subDir = new File(appDir, "Voice");
                if (subDir.exists()) {
                    noMedia = new File(subDir, ".nomedia");
                    FileUtils2.INSTANCE.createFile(noMedia);
                }

            }

        }
    }

    @Override
    @NonNull
    public List<CloudFile> listBackupFiles() {
        List backupFileList = new ArrayList();
        File dir = this.getAutoBackupDir();
        // Auto entries are taken whole, subfolders included. The Backups scan below keeps only
        // regular files, which also excludes the Auto folder itself.
        File[] autoFiles = dir != null ? dir.listFiles() : null;
        dir = this.getBackupsDir();
        Collection backupFiles = null;
        File[] files;
        if (dir != null && (files = dir.listFiles()) != null) {
            backupFiles = new ArrayList();
            for (File it : files) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.isFile()) {
                    backupFiles.add(it);
                }
            }
        }

        if (autoFiles != null) {
            List autoFileList = ArrayUtils.toList(autoFiles);
            if (autoFileList != null) {
                backupFileList.addAll(autoFileList);
            }
        }

        if (backupFiles != null) {
            List backupList = CollectionUtils.toList(backupFiles);
            if (backupList != null) {
                backupFileList.addAll(backupList);
            }
        }

        // Lists of zero or one entry skip the sort; longer lists are ordered newest first across
        // both folders.
        if (backupFileList.size() > 1) {
            CollectionUtils.sortWith(backupFileList, new ModifiedTimeComparator<>());
        }

        List<CloudFile> backupCloudFiles = new ArrayList<>();
        for (File file : (List<File>) backupFileList) {
            // Each File becomes a CloudFile carrying its name, path, size, date and a DocumentFile
            // wrapper.
            backupCloudFiles.add(FileUtils.INSTANCE.fileToFileItem(file));
        }

        return backupCloudFiles;
    }

    @Override
    public void backupToBackupsDir(@NonNull File file, @NonNull String backupFileName) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(backupFileName, "backupFileName");
        // Unlike backupToAutoDir, this writes straight into Backups, skips prepareBackup and lets
        // IOException out through its throws clause.
        File backupFile = FileUtils2.INSTANCE.createChildFile(this.getBackupsDir(), backupFileName);
        if (backupFile != null) {
            FileUtils2.INSTANCE.copyFile(file, backupFile);
        }

    }

    public LocalBackupManager(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the unchecked cast compiles
        // without a throws clause. The method never returns; its return type only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
