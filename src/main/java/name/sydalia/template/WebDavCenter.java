/*
 * Wraps a WebDAV client in a process-wide singleton that logs in and then builds remote URLs from
 * the configured server address, so it can list, download, upload and delete files under a root
 * folder. login stores the config whose address every path builder reads, so a successful login
 * must come before any path-based call. Most operations catch failures and report them in an
 * ImportResult or ListResult, with a success flag and a message, instead of throwing; exists,
 * readText and loadProperties throw instead. Media and recording downloads are first written to
 * the app cache directory and then handed to BackupManager, which produces the final file.
 */
package name.sydalia.template;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class WebDavCenter {
    /**
     * Holds the singleton accessors; the static initializer creates it once.
     */
    @NonNull
    public static final Companion Companion;
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully published
     * instance once another thread has set it.
     */
    @Nullable private static volatile WebDavCenter instance;
    /**
     * Tag passed to Logger and AppLog for most messages from this class.
     */
    private final String tag = "SardineCenter";
    /**
     * Only a successful login or setLoggedIn sets it; within this class, only getLoggedIn reads
     * it.
     */
    private boolean loggedIn;
    /**
     * Stays null until login succeeds; buildPath and buildNestedPath dereference it, so calling
     * them earlier throws NullPointerException.
     */
    private WebDavConfig config;
    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    private final String buildPath(String dir, String name) {
        String address = this.config.getAddress();
        String base = StringUtils.endsWith(address, "/", false, 2, (Object)null) ? address : address + '/';
        return base + dir + '/' + name;
    }

    /**
     * One client instance shared by every call on this object; it is created in the constructor
     * and never replaced.
     */
    private final WebDavClient sardine;

    /**
     * Same joining rule as buildPath with one more segment: dir "notes", subDir "img" and name
     * "p.png" give ".../notes/img/p.png".
     */
    private final String buildNestedPath(String dir, String subDir, String name) {
        String address = this.config.getAddress();
        String base = StringUtils.endsWith(address, "/", false, 2, (Object)null) ? address : address + '/';
        return base + dir + '/' + subDir + '/' + name;
    }

    /**
     * Makes sure the folder dir/subDir exists on the server, creating it when the existence check
     * reports it missing, and returns its URL. Only that one level is checked or created, and
     * client errors propagate to the caller.
     */
    private final String ensureParentDir(String dir, String subDir) throws IOException {
        String parentPath = this.buildPath(dir, subDir);
        if (sardine.exists(parentPath)) {
            Logger.getLogger(this.tag).info("已存在父目录：" + dir + " parentPath is " + parentPath);
        } else {
            sardine.createDirectory(parentPath);
            Logger.getLogger(this.tag).info("不存在父目录：" + dir + " 创建之  parentPath is " + parentPath);
        }

        return parentPath;
    }

    @NonNull
    public final ImportResult deleteFile(@NonNull String path, @NonNull String fileName) {
        String targetPath = this.buildPath(path, fileName);
        AppLog.Log2.info(tag, "delete path : " + targetPath);
        return this.deleteByPath(targetPath);
    }

    @NonNull
    public final ImportResult deleteByPath(@NonNull String targetPath) {
        // Starts from the result's defaults; every branch below sets success and message
        // explicitly.
        ImportResult result = new ImportResult((String) null, false, 3, (DefaultConstructorMarker) null);

        try {
            if (sardine.exists(targetPath)) {
                sardine.delete(targetPath);
                result.setSuccess(true);
                result.setMessage("删除成功");
            } else {
                Logger.getLogger(this.tag).info("---> 不存在这个文件 " + targetPath);
                result.setSuccess(false);
                result.setMessage("不存在这个文件");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            // Appending "" stores the text "null" when the exception has no message, rather than
            // storing null.
            result.setMessage(e.getMessage() + "");
            AppLog.Log2.error(result.getMessage());
        }

        return result;
    }

    /**
     * Unlike most lookups here, this one lets the client's IOException reach the caller.
     */
    public final boolean exists(@NonNull String path, @NonNull String targetFileName) throws IOException {
        String targetPath = this.buildPath(path, targetFileName);
        return sardine.exists(targetPath);
    }

    @NonNull
    public final ImportResult fetchContent(@NonNull String path, @NonNull String targetFileName) {
        ImportResult result = new ImportResult((String) null, false, 3, (DefaultConstructorMarker) null);
        String remotePath = this.buildPath(path, targetFileName);

        try {
            // Start time for the elapsed-milliseconds log written after the read.
            long startTime = System.currentTimeMillis();
            AppInfo appInfo = AppInfo.INSTANCE;
            Logger.getLogger(appInfo.getAppTag()).info("remotePath is " + remotePath + " targetFileName is " + targetFileName + ' ');
            InputStream inputStream = sardine.get(remotePath);
            result.setMessage("拉取成功");
            result.setSuccess(true);
            result.setData(FileUtils2.INSTANCE.readStreamToString(inputStream));
            Logger.getLogger(appInfo.getAppTag()).info("================================= 最新数据 start =========================================");
            Logger.getLogger(appInfo.getAppTag()).info("================================= 最新数据 end   ========================================");
            Logger.getLogger(appInfo.getAppTag()).info("拉取 Server 数据耗时 " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            result.setSuccess(false);
            try {
                if (sardine.exists(remotePath)) {
                    result.setMessage(e.getMessage() + "");
                    Logger.getLogger(this.tag).debug("===>" + result.getMessage());
                    AppLog.Log2.error(result.getMessage());
                } else {
                    result.setMessage(e.getMessage() + "");
                    result.setErrorCode(ImportResult.Companion.getFILE_NOT_FOUND());
                    Logger.getLogger(this.tag).debug("文件不存在 " + remotePath + ' ');
                    AppLog.Log2.error(result.getMessage());
                }
            } catch (Exception existsError) {
                result.setMessage(existsError.getMessage() + "");
                Logger.getLogger(this.tag).debug("===>" + result.getMessage());
                AppLog.Log2.error(result.getMessage());
            }
        }

        return result;
    }

    @Nullable
    public final File fetchMedia(@NonNull Context context, @NonNull String path, @NonNull String mimeType) {
        File movedFile;
        try {
            CharSequence pathChars = path;
            // The substring starts at the last slash, so it keeps that slash: "dav/pics/a.jpg"
            // yields "/a.jpg". A path with no slash gives -1 here, subSequence throws, and the
            // method returns null.
            int start = StringUtils.lastIndexOf(path, "/", 0, false, 6, (Object)null);
            int end = path.length();
            String fileName = pathChars.subSequence(start, end).toString();
            InputStream fileInput = sardine.get(path);
            File cacheFile = new File(context.getCacheDir(), fileName);
            AppLog.Log2.info(tag, "fetch: " + cacheFile.getPath() + " exist >> " + cacheFile.exists());
            FileUtils2.INSTANCE.copyStreamToFile(fileInput, cacheFile);
            AppLog.Log2.info(tag, "保存成功: " + cacheFile.getPath() + " exist >> " + cacheFile.exists() + " >> " + cacheFile.length());
            File storedFile;
            if (Intrinsics.areEqual((Object)mimeType, (Object)"video")) {
                BackupManager backupManager = BackupManager.Companion.getInstance();
                storedFile = backupManager.copyPicToStorage(cacheFile);
            } else {
                BackupManager backupManager = BackupManager.Companion.getInstance();
                storedFile = BackupManager.copyToPicDir(backupManager, cacheFile, (String)null, 2, (Object)null);
            }

            AppLog.Log2.info(tag, "移动至：" + storedFile.getPath());
            // The cache copy is only scheduled for deletion at JVM exit, not removed now.
            cacheFile.deleteOnExit();
            movedFile = storedFile;
        } catch (Exception e) {
            Logger.getLogger(this.tag).error(e, "拉取 WebDAV 图片异常了");
            AppLog.Log2.error(tag, e);
            movedFile = null;
        }

        return movedFile;
    }

    @Nullable
    public final File fetchRecording(@NonNull Context context, @NonNull String path) {
        File movedFile;
        try {
            CharSequence pathChars = path;
            int start = StringUtils.lastIndexOf(path, "/", 0, false, 6, (Object)null);
            int end = path.length();
            String fileName = pathChars.subSequence(start, end).toString();
            InputStream fileInput = sardine.get(path);
            File cacheFile = new File(context.getCacheDir(), fileName);
            AppLog.Log2.info(tag, "fetch: " + cacheFile.getPath() + " exist >> " + cacheFile.exists());
            FileUtils2.INSTANCE.copyStreamToFile(fileInput, cacheFile);
            AppLog.Log2.info(tag, "保存成功: " + cacheFile.getPath() + " exist >> " + cacheFile.exists() + " >> " + cacheFile.length());
            movedFile = BackupManager.Companion.getInstance().copyVoiceToStorage(cacheFile);
            AppLog.Log2.info(tag, "移动至：" + movedFile.getPath() + " 删除临时文件 " + cacheFile.getPath());
            cacheFile.deleteOnExit();
        } catch (Exception e) {
            Logger.getLogger(this.tag).error(e, "拉取 WebDAV 录音异常了");
            AppLog.Log2.error(tag, e);
            movedFile = null;
        }

        return movedFile;
    }

    @NonNull
    public final String readText(@NonNull String rootName, @NonNull CloudFile file) throws IOException {
        String remotePath = this.buildPath(rootName, file.getName());
        InputStream stream = sardine.get(remotePath);
        Charset charset = Charsets.UTF_8;
        InputStreamReader streamReader = new InputStreamReader(stream, charset);
        BufferedReader reader = new BufferedReader(streamReader, 8192);

        String text;
        // The reader is closed on both the failing and the normal path; a read failure is rethrown
        // after closing.
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            Closeables.closeFinally(reader, e);
            throw e;
        }
        Closeables.closeFinally(reader, null);

        return text;
    }

    public final boolean getLoggedIn() {
        return this.loggedIn;
    }

    @NonNull
    public final ListResult listFiles(@NonNull String rootPath, @NonNull String subFile) {
        ListResult result = new ListResult();

        try {
            List<CloudFile> cloudFiles = new ArrayList<>();
            String parentPath = this.buildPath(rootPath, subFile);
            Logger.getLogger(this.tag).info("parentPath is " + parentPath);
            Iterable<WebDavResource> resources = sardine.list(parentPath);
            List<WebDavResource> plainFiles = new ArrayList<>();

            for (WebDavResource it : resources) {
                // Directories are dropped in this first pass, so setDirectory below receives the
                // value already checked false here.
                if (!it.isDirectory()) {
                    plainFiles.add(it);
                }
            }

            for (WebDavResource it : plainFiles) {
                String resourcePath = it.getPath();
                // skip the listed root folder itself
                if (!StringUtils.endsWith(resourcePath, rootPath + File.separator, false, 2, (Object)null)) {
                    String name = it.getDisplayName();
                    String itemPath = it.getPath();
                    Long contentLength = it.getContentLength();
                    CloudFile cloudFile = new CloudFile(name, itemPath, contentLength, it.getCreationDate(), it.getModifiedDate());
                    cloudFile.setDirectory(it.isDirectory());
                    cloudFiles.add(cloudFile);
                }
            }

            // A list of zero or one item is already in order, so sorting is skipped.
            if (cloudFiles.size() > 1) {
                // ResourceComparator compares the second item's modification time with the
                // first's, which yields descending order.
                CollectionUtils.sort(cloudFiles, new ResourceComparator<CloudFile>());
            }

            result.setList(cloudFiles);
            result.setSuccess(true);
        } catch (Exception e) {
            result.setMessage("连接服务器失败，请稍后重试");
            AppLog.Log2.error("list fail fail " + e.getMessage());
            Logger.getLogger(this.tag).info("list fail fail " + e.getMessage());
        }

        return result;
    }

    /**
     * Returns true only when the client's login call does not throw. Only then are loggedIn and
     * the stored config updated, so a failed attempt keeps any earlier config.
     */
    public final boolean login(@NonNull WebDavConfig config) {
        boolean success = true;

        try {
            sardine.login(config.getAccount(), config.getPassword());
            Logger.getLogger(this.tag).info("login " + config.getAccount());
            this.loggedIn = true;
            this.config = config;
        } catch (Exception e) {
            Logger.getLogger(this.tag).info("login3 " + e.getMessage());
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Logs in with the given credentials, then reports the server reachable only if listing the
     * address succeeds. It does not store the config or set loggedIn, and an exception from login
     * itself is not caught, so it reaches the caller.
     */
    public final boolean testConnection(@NonNull WebDavConfig config) {
        sardine.login(config.getAccount(), config.getPassword());

        boolean reachable = false;

        try {
            sardine.list(config.getAddress());
            reachable = true;
        } catch (Exception e) {
            // the server could not be listed, so the connection is reported as failed
        }

        return reachable;
    }

    @NonNull
    public final ImportResult downloadToFile(@NonNull String path, @NonNull String targetFileName, @NonNull File localFile) {
        ImportResult result = new ImportResult((String) null, false, 3, (DefaultConstructorMarker) null);

        try {
            String remotePath = this.buildPath(path, targetFileName);
            Logger.getLogger(this.tag).info("remotePath is " + remotePath);
            InputStream inputStream = sardine.get(remotePath);
            try {
                String localPath = localFile.getPath();
                FileUtils3.INSTANCE.createFile(localPath);
                FilesKt.writeBytes(localFile, ByteStreamsKt.readBytes(inputStream));
            } finally {
                // Closes the stream even when creating or writing the local file throws.
                inputStream.close();
            }
            Logger.getLogger(this.tag).info("写入本地文件 is " + localFile.getPath());
            result.setMessage("拉取成功");
            result.setSuccess(true);
        } catch (Exception e) {
            result.setMessage(e.getMessage() + "");
            Logger.getLogger(this.tag).debug("===>" + result.getMessage());
            AppLog.Log2.error(result.getMessage());
        }

        return result;
    }

    @NonNull
    public final ImportResult uploadFile(@NonNull String rootPath, @NonNull File file, @NonNull String saveFileName) {
        ImportResult result = new ImportResult((String) null, false, 3, (DefaultConstructorMarker) null);
        // Computed before the try so that both the success and failure log lines can name it.
        String remotePath = this.buildPath(rootPath, saveFileName);

        try {
            String message = "";
            // With an empty subDir, the folder checked is the root path followed by a trailing
            // slash.
            this.ensureParentDir(rootPath, message);
            byte[] content = FilesKt.readBytes(file);
            sardine.putBytes(remotePath, content);
            message = "同步成功";
            result.setSuccess(true);
            result.setMessage(message);
            Logger.getLogger(this.tag).info("pushFileToCloud to " + remotePath + " success");
        } catch (Exception e) {
            Logger.getLogger(this.tag).info("pushFileToCloud to " + remotePath + " fail");
            result.setMessage("同步失败：" + e.getMessage());
            Logger.getLogger(this.tag).debug("===>" + result.getMessage());
            AppLog.Log2.error(result.getMessage());
        }

        return result;
    }

    @NonNull
    public final ImportResult uploadImage(@NonNull String rootPath, @NonNull String subDir, @NonNull File file, @NonNull String saveFileName) {
        ImportResult result = new ImportResult((String) null, false, 3, (DefaultConstructorMarker) null);

        try {
            this.ensureParentDir(rootPath, subDir);
            // Built after ensureParentDir has returned, so the upload targets a folder that has
            // just been checked or created.
            String remotePath = this.buildNestedPath(rootPath, subDir, saveFileName);
            String mimeType = FileUtils2.INSTANCE.getMimeType(saveFileName);
            Logger.getLogger(this.tag).info("pushImageToCloud: parentPath is " + remotePath + " mimeType is " + mimeType + ' ');
            sardine.putFile(remotePath, file, mimeType);
            result.setSuccess(true);
            result.setMessage("成功上传资源到云端");
            result.setData(remotePath);
        } catch (Exception e) {
            result.setMessage(e.getMessage() + "");
            Logger.getLogger(this.tag).debug("===>" + result.getMessage());
            AppLog.Log2.error(result.getMessage());
        }

        return result;
    }

    /**
     * Creates the remote file with a small placeholder body if it does not exist yet, so the
     * property patch has a resource to act on, then patches the given properties onto it and runs
     * a search at that path.
     */
    public final void loadProperties(@NonNull String rootPath, @NonNull File file, @NonNull Map<PropertyKey, String> map) throws IOException {
        String fileName = file.getName();
        String remotePath = this.buildPath(rootPath, fileName);
        if (!sardine.exists(remotePath)) {
            String placeholder = "test";
            byte[] bytes = placeholder.getBytes(Charsets.UTF_8);
            sardine.putBytes(remotePath, bytes);
            Logger.getLogger(this.tag).info("第一次创建");
        }

        try {
            // Errors from the patch or the search are printed and thrown on to the caller.
            sardine.patch(remotePath, map, new ArrayList<>());
            for (WebDavResource resource : sardine.search(remotePath, 10, new LinkedHashSet<>())) {
                Map<String, String> properties = resource.getProperties();
                String author = properties.get("author");
                String title = properties.get("title");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Public, so instances besides the singleton can be created; each one has its own client,
     * config and login state.
     */
    public WebDavCenter() {
        sardine = new WebDavClient();
    }

    public static final class Companion {
        @Nullable
        public final WebDavCenter getInstanceOrNull() {
            return WebDavCenter.instance;
        }

        @NonNull
        public final WebDavCenter getInstance() {
            WebDavCenter current = this.getInstanceOrNull();
            if (current == null) {
                synchronized(Reflection.getOrCreateKotlinClass(WebDavCenter.class)) {
                    if (this.getInstanceOrNull() == null) {
                        WebDavCenter.Companion.setInstance(new WebDavCenter());
                    }

                }
            }

            current = this.getInstanceOrNull();
            Intrinsics.checkNotNull(current);
            return current;
        }

        /**
         * Replaces or clears the shared instance; after clearing, the next getInstance creates a
         * fresh one with no login.
         */
        public final void setInstance(@Nullable WebDavCenter center) {
            WebDavCenter.instance = center;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
