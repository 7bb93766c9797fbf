package name.sydalia.template;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;

@Metadata(bv = {1, 0, 3}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\b\u0016\u0018\0  2\u00020\u0001:\u0001/B\u000f\u0012\u0006\u0010-\u001a\u00020)\u00a2\u0006\u0004\b5\u00106J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0015\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0007\u0010\bJ\r\u0010\t\u001a\u00020\u0005\u00a2\u0006\u0004\b\t\u0010\nJ\r\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\f\u0010\rJ\r\u0010\u000f\u001a\u00020\u000e\u00a2\u0006\u0004\b\u000f\u0010\u0010J\r\u0010\u0012\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0014\u001a\u0004\u0018\u00010\u000b\u00a2\u0006\u0004\b\u0014\u0010\rJ\u000f\u0010\u0015\u001a\u0004\u0018\u00010\u000b\u00a2\u0006\u0004\b\u0015\u0010\rJ\u000f\u0010\u0017\u001a\u0004\u0018\u00010\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u000f\u0010\u0019\u001a\u0004\u0018\u00010\u0016\u00a2\u0006\u0004\b\u0019\u0010\u0018J\u000f\u0010\u001a\u001a\u0004\u0018\u00010\u0016\u00a2\u0006\u0004\b\u001a\u0010\u0018J\u000f\u0010\u001b\u001a\u0004\u0018\u00010\u0016\u00a2\u0006\u0004\b\u001b\u0010\u0018J\u001f\u0010\u001e\u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020\u00162\b\b\u0002\u0010\u001d\u001a\u00020\u000b\u00a2\u0006\u0004\b\u001e\u0010\u001fJ\u0015\u0010 \u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020\u0016\u00a2\u0006\u0004\b \u0010!J\u0015\u0010\"\u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020\u0016\u00a2\u0006\u0004\b\"\u0010!J\u0015\u0010$\u001a\u00020\u00162\u0006\u0010#\u001a\u00020\u0016\u00a2\u0006\u0004\b$\u0010!J\u0017\u0010'\u001a\u00020&2\b\u0010%\u001a\u0004\u0018\u00010\u000b\u00a2\u0006\u0004\b'\u0010(R\u0019\u0010-\u001a\u00020)8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u001e\u0010*\u001a\u0004\b+\u0010,R\u0016\u0010\u0006\u001a\u00020\u00058\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\"\u0010.R\u0016\u00101\u001a\u00020\u00118\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b/\u00100R\u0016\u00104\u001a\u00020\u000e8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b2\u00103\u00a8\u00067", d2 = {"Lname/sydalia/template/zq1;", "", "Lname/sydalia/template/ex0;", "u", "()V", "Lname/sydalia/template/yq1;", "backupConfig", "t", "(Lname/sydalia/template/yq1;)V", "j", "()Lname/sydalia/template/yq1;", "", "m", "()Ljava/lang/String;", "Lname/sydalia/template/hl0;", "r", "()Lname/sydalia/template/hl0;", "Lname/sydalia/template/tq1;", "p", "()Lname/sydalia/template/tq1;", "k", "l", "Ljava/io/File;", "q", "()Ljava/io/File;", "s", "i", "o", "picFile", "fileName", "d", "(Ljava/io/File;Ljava/lang/String;)Ljava/io/File;", "f", "(Ljava/io/File;)Ljava/io/File;", "c", "voiceFile", "g", "path", "", "h", "(Ljava/lang/String;)Z", "Landroid/content/Context;", "Landroid/content/Context;", "n", "()Landroid/content/Context;", "context", "Lname/sydalia/template/yq1;", "a", "Lname/sydalia/template/tq1;", "backupImpl", "b", "Lname/sydalia/template/hl0;", "storage", "<init>", "(Landroid/content/Context;)V", "base_release"}, k = 1, mv = {1, 4, 2})
public class BackupManager {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile BackupManager instance;

    @NonNull
    private final Context context;

    private BackupConfig backupConfig;

    private BackupApi backupImpl;

    private CloudStorage storage;
    @NonNull
    public static final SharedHolder companion = new SharedHolder(null);

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u0018\u0010\u0005\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0083\u000e\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"name/sydalia/template/zq1$a", "", "Lname/sydalia/template/zq1;", "a", "()Lname/sydalia/template/zq1;", "INSTANCE", "Lname/sydalia/template/zq1;", "<init>", "()V", "base_release"}, k = 1, mv = {1, 4, 2})
    public static final class SharedHolder {
        private SharedHolder() {
        }

        @NonNull
        public final BackupManager obtain() {
            if (BackupManager.getInstance() == null) {
                synchronized (Reflection.d(BackupManager.class)) {
                    if (BackupManager.getInstance() == null) {
                        BackupManager.setInstance(new BackupManager(AppContextHolder.companion.getContext()));
                    }
                    final Unit unit = Unit.a;
                }
            }
            final BackupManager instance2 = BackupManager.getInstance();
            Intrinsics.m(instance2);
            return instance2;
        }

        public SharedHolder(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BackupManager(@NonNull final Context context) {
        Intrinsics.p(context, "context");
        this.context = context;
        this.storage = new CloudStorage(AppContextHolder.companion.getContext());
        this.backupImpl = new LocalBackupManager(context);
        initStorageConfig();
    }

    public static final BackupManager getInstance() {
        return BackupManager.instance;
    }

    public static final void setInstance(final BackupManager backupManager) {
        BackupManager.instance = backupManager;
    }

    public static File copyToPicDir$default(final BackupManager backupManager, File file, String str, int n, Object o) throws IOException {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copyToPicDir");
        }
        if ((n & 0x2) != 0x0) {
            str = "";
        }
        return backupManager.copyToPicDir(file, str);
    }

    // Applies the built-in keys to the storage
    private final void initStorageConfig() {
        final byte[] bytes = "PLACEHOLDER_KEY3".getBytes(Charsets.a);
        Intrinsics.o(bytes, "(this as java.lang.String).getBytes(charset)");
        final StorageConfig config = new StorageConfig.Builder().setKeys("PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2", bytes).build();
        this.storage.setConfig(config);
    }

    @NonNull
    public final File copyToDefaultPicDir(@NonNull final File file) throws IOException {
        Intrinsics.p(file, "picFile");
        return this.backupImpl.copyToDefaultPicDir(file);
    }

    @NonNull
    public final File copyToPicDir(@NonNull final File file, @NonNull final String s) throws IOException {
        Intrinsics.p(file, "picFile");
        Intrinsics.p(s, "fileName");
        return this.backupImpl.copyToPicDir(file, s);
    }

    @NonNull
    public final File copyPicToStorage(@NonNull final File file) throws IOException {
        Intrinsics.p(file, "picFile");
        return this.backupImpl.copyPicToStorage(file);
    }

    @NonNull
    public final File copyVoiceToStorage(@NonNull final File file) throws IOException {
        Intrinsics.p(file, "voiceFile");
        return this.backupImpl.copyVoiceToStorage(file);
    }

    public final boolean isPathAvailable(@Nullable final String s) {
        return s != null && this.backupImpl.isPathAvailable(s);
    }

    @Nullable
    public final File getBackupDir() {
        return this.backupImpl.getBackupDir();
    }

    @NonNull
    public final BackupConfig getBackupConfig() {
        BackupConfig backupConfig;
        if ((backupConfig = this.backupConfig) == null) {
            Intrinsics.S("backupConfig");
        }
        return backupConfig;
    }

    @Nullable
    public final String getBackupPath() {
        return this.backupImpl.getBackupPath();
    }

    @Nullable
    public final String getBackupFileName() {
        return this.backupImpl.getBackupFileName();
    }

    @NonNull
    public final String getConfigName() {
        BackupConfig backupConfig;
        if ((backupConfig = this.backupConfig) == null) {
            Intrinsics.S("backupConfig");
        }
        return backupConfig.getName();
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final File getPicDir() {
        return this.backupImpl.getPicDir();
    }

    @NonNull
    public final BackupApi getBackupImpl() {
        return this.backupImpl;
    }

    @Nullable
    public final File getVoiceDir() {
        return this.backupImpl.getVoiceDir();
    }

    @NonNull
    public final CloudStorage getStorage() {
        return this.storage;
    }

    @Nullable
    public final File getTempDir() {
        return this.backupImpl.getTempDir();
    }

    public final void setBackupConfig(@NonNull final BackupConfig backupConfig) {
        Intrinsics.p(backupConfig, "backupConfig");
        this.backupConfig = backupConfig;
    }
}
