/*
 * Runs the app's backup flows: it uploads single files and whole backup files to a WebDAV server,
 * saves backup files locally, and packs the backup folder into a zip or unpacks one into it. A
 * subclass supplies the repository through getRepository, which builds the temporary backup file,
 * names the saved copies and gives the remote folder. Each upload builds a WebDavUploader from the
 * stored WebDAV config and that repository. Upload methods check, in order, that a config exists,
 * that the network is up and that the file exists, and report the first failure through the
 * callback. The shared BackupSetting holds the WebDAV config and records the time and reason of
 * the last successful local or WebDAV backup.
 */
package name.sydalia.template

import android.Manifest
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import name.sydalia.think.entity.XResourceInfo

/**
 * 所有导入导出的功能都放在这里
 */
abstract class BackupPresenter<T : BackupItem>(private val mActivity: Activity) {

    /**
     * Logger tag for this presenter; the full-backup messages log under AppInfo.getLogTag()
     * instead.
     */
    private val tag = "BackupPresenter"

    /**
     * Read for the WebDAV config and written after a successful backup; every method here shares
     * this one instance.
     */
    private val setting = BackupSetting()
    private val permissionsStorage = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val webDavWhiteFileList = mutableListOf<String>().also { it.add("Pictures") }
    private val mutex = MutexFactory.createMutex()

    /**
     * Entry point for uploading a resource; all the work is done by pushImage.
     */
    fun uploadFile(scope: CoroutineScope?, uploadInfo: UploadInfo, callback: UploadResultCallback) {

        pushImage(scope, uploadInfo, callback)
    }

    /**
     * The upload runs on the calling thread. Only the callback is posted to Dispatchers.Main, so a
     * null scope means the caller gets no result, even on failure.
     */
    fun pushImage(scope: CoroutineScope?, uploadInfo: UploadInfo, callback: UploadResultCallback) {

        val config = setting.webDavConfig
        if (config == null) {
            AppLog.Log2.error("没有配置 WebDAV 无法自动备份")
            scope?.launch(Dispatchers.Main) {
                callback.onResult(uploadInfo, ImportResult("没有配置 WebDAV 无法自动备份"))
            }
            return
        }
        // 无网络时直接回调失败
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            scope?.launch(Dispatchers.Main) {
                callback.onResult(uploadInfo, ImportResult("当前无网络，无法备份到云盘"))
            }
            return
        }
        val webDavUploader = WebDavUploader(
            config,
            getRepository()
        )
        // When compression is on and the compressed copy exists, that copy is uploaded. Otherwise
        // the original is uploaded, and it must exist too.
        var readyFile = File(uploadInfo.originPath)
        if (uploadInfo.isCompress && File(uploadInfo.compressPath).exists()) {
            readyFile = File(uploadInfo.compressPath)
            Logger.get(tag).info("pushImg: 开启压缩 并且 压缩文件存在 ${readyFile.path}")
        }
        if (!readyFile.exists()) {
            scope?.launch(Dispatchers.Main) {
                callback.onResult(uploadInfo, ImportResult("原始文件或压缩文件都不存在"))
            }
            return
        }
        // mData must be an XResourceInfo, or this cast throws. Video resources are checked first,
        // then attachments, and everything else goes up as an image.
        val resourceInfo = uploadInfo.mData as XResourceInfo
        val result = if (resourceInfo.isVideoResource()) {
            webDavUploader.uploadVideo(readyFile)
        } else if (resourceInfo.isAttachResource()) {
            webDavUploader.uploadAttachment(readyFile)
        } else {
            webDavUploader.uploadImage(readyFile)
        }
        scope?.launch(Dispatchers.Main) {
            callback.onResult(uploadInfo, result)
        }
    }

    /**
     * 通过路径上传文件
     */
    fun pushFileByPath(scope: CoroutineScope?, path: String, callback: StringCallback<String>) {
        // Reports failure as an empty string rather than an ImportResult. On success it passes
        // result.message, which is also "" if the message is null, so the caller cannot tell a
        // missing message from a failure.
        val config = setting.webDavConfig
        if (config == null) {
            AppLog.Log2.error("没有配置 WebDAV 无法自动备份")
            scope?.launch(Dispatchers.Main) {
                callback.onResult("")
            }
            return
        }
        // 无网络时直接回调失败
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            scope?.launch(Dispatchers.Main) {
                callback.onResult("")
            }
            return
        }
        val webDavUploader = WebDavUploader(
            config,
            getRepository()
        )

        val readyFile = File(path)
        if (!readyFile.exists()) {
            scope?.launch(Dispatchers.Main) {
                callback.onResult("")
            }
            return
        }
        val result = webDavUploader.uploadFileOnly(readyFile)
        scope?.launch(Dispatchers.Main) {
            callback.onResult(if (result.isSuccess()) result.message ?: "" else "")
        }
    }

    /**
     * 自动备份到 webdav
     */
    fun backupToWebDav(
        backupEvent: BackupTask.BackupEvent,
        callback: ListCallback<ImportResult>,
        isEncrypt: Boolean = true
    ) {
        // Unlike the single-file uploads, this calls the callback directly on the calling thread
        // and has no scope.
        val config = setting.webDavConfig
        if (config == null) {
            AppLog.Log2.error("没有配置 WebDAV 无法自动备份")
            callback.onResult(ImportResult("还没有配置 WebDAV 无法自动备份"))
            return
        }
        // 无网络时直接回调失败
        if (!CommonUtils.isNetworkConnected(mActivity)) {
            callback.onResult(ImportResult("当前无网络，无法备份到云盘"))
            return
        }

        // The repository writes the data to a temporary file, encrypted if isEncrypt is set. A
        // null return means nothing could be written.
        val backupFile = getBackupFile(BackupTarget.webDAV, isEncrypt)
        if (backupFile == null) {
            AppLog.Log2.critical("writeBackupFile:写入备份文件失败")
            callback.onResult(ImportResult("写入备份文件失败"))
            return
        }

        // In debug builds the whole backup text is read back and logged before upload.
        if (Preferences.isDebug()) {
            val backupJson = FileUtils2.readText(backupFile)
            Logger.get(AppInfo.getLogTag()).info("推送的本地数据内容为")
            Logger.get(AppInfo.getLogTag()).debug(backupJson)
        }

        // 推送文件
        val result = uploadToWebDav(
            config, backupFile,
            getRepository().getWebDavFileName(
                backupEvent.triggerWay,
                isEncrypt = isEncrypt
            )
        )
        // The backup time and reason are recorded, and the temporary file deleted, only on
        // success. After a failure the file stays on disk, and the closing log shows that through
        // localFileExist.
        if (result.isSuccess()) {
            Logger.get(AppInfo.getLogTag())
                .info("自动同步数据到 WebDAV 成功 并删除临时文件 ${backupFile.path} ")
            setting.lastWebDavBackupTime = System.currentTimeMillis()
            setting.lastWebDavBackupReason = backupEvent.backupReason
            // 同步成功后删除临时文件
            FileUtils2.deleteFile(backupFile)
        } else {
            Logger.get(AppInfo.getLogTag()).error("自动同步数据到 WebDAV 失败 ${result.message}")
        }
        callback.onResult(result)
        Logger.get(tag).info(
            "自动同步数据到 WebDAV localFileExist ${backupFile.exists()} result ${result.isSuccess()} " +
                    " msg  ${result.message} "
        )
    }

    private fun uploadToWebDav(
        config: WebDavConfig,
        localFile: File,
        saveFileName: String
    ): ImportResult {
        // Guards against the temporary file vanishing between its creation and the upload.
        if (!localFile.exists()) {
            return ImportResult("备份文件不存在")
        }
        val webDavUploader = WebDavUploader(config, getRepository())
        Logger.get(tag).info("开始备份,push file ....")
        val result = webDavUploader.upload(localFile, saveFileName)
        return result
    }

    /**
     * Both the local and the WebDAV flows get their temporary file here; BackupTarget tells the
     * repository which one it is for.
     */
    private fun getBackupFile(target: BackupTarget, isEncrypt: Boolean): File? {
        return getRepository().getLocalFile(target, isEncrypt)
    }

    /**
     * Gives callers the temporary local backup file without saving it anywhere.
     */
    fun getLocalBackupFile(isEncrypt: Boolean): File? {
        return getBackupFile(BackupTarget.local, isEncrypt)
    }

    /**
     * 写入本地文件
     *
     * @param isGrantedFile 是否有文件写入权限
     * @param isEncrypt 是否使用加密
     */
    fun backupToLocal(
        backupEvent: BackupTask.BackupEvent,
        isGrantedFile: Boolean,
        isEncrypt: Boolean = true
    ) : String {
        // Does nothing, and returns "", when the temporary file is missing or file permission was
        // not granted. It always returns "", even after a successful save.
        Logger.get(tag).info("backupLocal isEncrypt ${isEncrypt}")
        val tempFile = getBackupFile(BackupTarget.local, isEncrypt)
        if (tempFile != null && isGrantedFile) {
            val saveFileName = getRepository()
                .generateFileName(backupEvent.triggerWay, BackupWay.Local, isEncrypt)
            Logger.get(tag).info("backupLocal saveFileName ${saveFileName}")
            val result = BackupManager.getInstance().backupImpl.saveBackup(tempFile, saveFileName)
            // Only a saved backup counts as the last one.
            if (result != null) {
                setting.lastLocalBackupTime = System.currentTimeMillis()
                setting.lastLocalBackupReason = backupEvent.backupReason
            }
            // The temporary file is deleted whether or not the save succeeded.
            tempFile.delete()
            Logger.get(tag).info("本地备份成功至 ${result?.path}，删除临时文件 ${tempFile.path}")

        }
        return ""
    }

    fun writeLocalZip(
        backupEvent: BackupTask.BackupEvent,
        isGrantedFile: Boolean,
        progressCallback: ((percent: Int) -> Unit)? = null
    ): String {
        // Always uses an unencrypted temporary file. It returns the path of the zip copied into
        // Export, or "" when nothing was done.
        val tempFile = getBackupFile(BackupTarget.local, false)
        if (tempFile != null && isGrantedFile) {
            val saveFileName = getRepository()
                .generateFileName(backupEvent.triggerWay, BackupWay.Local, false)

            val result =
                BackupManager.getInstance().backupImpl.saveBackupFile(tempFile, saveFileName)

            // 导出所有数据
            val tempPath = BackupManager.getInstance().backupPath
            // The name ends in the last six digits of the current milliseconds. A clock value
            // ending in 1234567 gives the suffix "234567", so two exports within the same
            // formatted time are unlikely to clash.
            val randomZipName =
                "inBox_backup_all_" + FormatUtils.format(Date()) + "_" + System.currentTimeMillis() % 1000000 + ".zip"

            val excludeFoldersToZip = listOf("Backups", "Export")

            // backupPath must be non-null here or this throws. With backupPath /a/b the zip is
            // first written as /a/<name>.zip.
            val fileBack = File(tempPath!!)
            val backupZipPath = fileBack.parent + "/" + randomZipName
            // Export is created on demand because the finished zip is copied into it.
            val exportPath = File(tempPath, "Export").also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            // The zip is built in the parent of backupPath rather than inside it, so it cannot end
            // up inside itself. The excluded "Export" and "Backups" folders are also left out of
            // it.
            // Compression takes the reported percent up to 90; the copy and delete take the rest.
            compressFolder(tempPath, excludeFoldersToZip, backupZipPath) { percent ->
                progressCallback?.invoke(percent * 90 / 100)
            }
            // Example: compression reporting 50 reaches the caller as 45. The value is then fixed
            // at 90 after compression and 100 after the copy and delete.
            progressCallback?.invoke(90)
            FileUtils2.copyFile(File(backupZipPath), File(exportPath, randomZipName))
            FileUtils2.deleteByPath(backupZipPath)
            progressCallback?.invoke(100)
            setting.lastLocalBackupTime = System.currentTimeMillis()
            setting.lastLocalBackupReason = backupEvent.backupReason
            tempFile.delete()
            Logger.get(tag).info("本地备份成功至 ${result?.path}，删除临时文件 ${tempFile.path}")
            return File(exportPath, randomZipName).path
        }
        return ""
    }

    /**
     * Unpacks into backupPath, and into a path built on "" when backupPath is null, so entries are
     * written over the files already there.
     */
    fun restoreFromZip(zipPath: String) {
        val tempPath = BackupManager.getInstance().backupPath
        unzipFile(zipPath, tempPath ?: "")
    }

    /**
     * Supplies the local temp files, file names, remote path and backup limit used by every flow
     * here.
     */
    abstract fun getRepository(): AbstractDataConverter<T>

    /**
     * Returns the "Backup" folder under the app's private files dir, creating it if needed.
     */
    private fun getBackupDir(): File {
        val appContext = AppContextHolder.getContext()
        val rootDir = appContext.filesDir
        return FileUtils2.getOrCreateDir(rootDir, "Backup")
    }

    private fun hasStoragePermission(): Boolean {
        return CommonUtils.checkPermissions(mActivity, permissionsStorage)
    }

    /**
     * Remote entries are sorted with CloudFileComparator, and each from index max-1 onward is
     * deleted. With 5 files and max 3, indices 2, 3 and 4 are deleted and 2 files remain.
     */
    private fun removeExtraWebDavFiles() {
        Logger.get(tag).info("checkWebAndDel: 自动备份 webdav 时先检查多余的文件")
        val list = WebDavCenter.getInstance()
            .listFiles(getRepository().getRemotePath()).data
        list ?: return
        val max = getRepository().getMaxBackupCount()
        if (list.size > max) {
            list.sortedWith(CloudFileComparator())
                .forEachIndexed { index, file ->
                    if (index >= max - 1) {
                        Logger.get(tag).info("checkWebAndDel: 删除 ${file.name} ")
                        val delete = WebDavCenter.getInstance()
                            .deleteFile(getRepository().getRemotePath(), file.name)
                        AppLog.Log2.warn("$delete")
                    }
                }
        }
    }

    // 将文件写入 zip 输出流，parentPath 为该文件在 zip 中的目录前缀，为空则放在根目录
    private fun addFileToZip(file: File, parentPath: String, zipOutputStream: ZipOutputStream) {
        // The input stream is closed by use before closeEntry runs. parentPath must be "" or end
        // in "/", since it is joined to the file name as is.
        FileInputStream(file).use { fileInputStream ->
            val zipEntry = ZipEntry(parentPath + file.name)
            zipOutputStream.putNextEntry(zipEntry)
            val bytes = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks, writing only the bytes actually read on each pass.
            while (fileInputStream.read(bytes).also { length = it } != -1) {
                zipOutputStream.write(bytes, 0, length)
            }
        }
        zipOutputStream.closeEntry()
    }

    // 压缩文件夹
    fun compressFolder(
        folderPath: String,
        excludeFolders:List<String> = emptyList(),
        outputZipPath: String? = null,
        progressCallback: ((percent: Int) -> Unit)? = null
    ) {
        val folder = File(folderPath)
        // With no output path, /x/Backup is zipped to /x/Backup.zip.
        val zipFilePath = outputZipPath ?: "${folder.parent}/${folder.name}.zip"

        val zipFile = File(zipFilePath)
        if (outputZipPath != null && !zipFile.exists()) {
            zipFile.parentFile?.mkdirs()
            zipFile.createNewFile()
        }

         // The first pass only counts the files so that progress can be given as a percent. The
         // second pass must pick the same files.
         val targetFiles = mutableListOf<File>()
        
         folder.listFiles()?.forEach { file ->
             if(file.isFile && !file.name.startsWith("inBox_backup")) {
                 targetFiles.add(file)
             } else if(file.isDirectory && !excludeFolders.contains(file.name)){
                 // Every file under a kept folder becomes one entry, nested sub-folders included.
                 file.walkTopDown().filter { it.isFile }.forEach { f ->
                     targetFiles.add(f)
                 }
             }
         }

        val size = targetFiles.size

        val zipOutputStream = ZipOutputStream(FileOutputStream(zipFilePath))
        try {
            var progress = 0
            folder.listFiles()?.forEach { file ->
                if(file.isFile && !file.name.startsWith("inBox_backup")) {
                    addFileToZip(file, "", zipOutputStream)
                    progress+=1
                    // With 4 files the callback sees 25, 50, 75 and 100. An empty folder never
                    // calls it, so the division by a size of 0 is never reached.
                    progressCallback?.invoke(progress * 100 / size)
                    return@forEach
                }
                if(file.isDirectory && !excludeFolders.contains(file.name)) {
                file.walkTopDown().filter { it.isFile }.forEach { f ->
                    addFileToZip(f, f.parentFile!!.relativeTo(folder).invariantSeparatorsPath + "/", zipOutputStream)
                    progress+=1
                    progressCallback?.invoke(progress * 100 / size)
                }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // The stream is closed on success and on failure, so a failed run can leave a partial
            // zip at the output path.
            zipOutputStream.close()
        }
    }

    // 解压zip文件
    fun unzipFile(zipPath: String, destinationPath: String) {
        // The ZipFile is closed when all entries have been read or when one fails to extract.
        ZipFile(zipPath).use { zipFile ->
            val entries = zipFile.entries()

            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                // 跳过会写到目标目录之外的条目
                if (entry.name.split('/', '\\').contains("..")) {
                    continue
                }
                // The entry name is appended to the destination as is. Entries named only "x/"
                // create folders, and the parent folders of files are created on demand.
                val filePath = destinationPath + File.separator + entry.name
                if (entry.isDirectory) {
                    // 如果是文件夹，则创建文件夹
                    File(filePath).mkdirs()
                } else {
                    // 如果是文件，则创建文件并写入内容
                    val parentFile = File(filePath).parentFile
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // Each entry's input and output streams are closed before the next entry is
                    // read; an existing file at the path is overwritten.
                    zipFile.getInputStream(entry).use { inputStream ->
                        FileOutputStream(filePath).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the top-level entries of the Backup folder before clearing it, and logs that count.
     */
    fun clearUnusedFiles() {
        val rootDir = getBackupDir()
        var fileCount = 0
        rootDir?.let {
            fileCount = it.listFiles()?.size ?: 0
            FileUtils2.clearFiles(it, true)
        }
        AppLog.Log2.warn("clear no use file finish and size is:$fileCount")
    }


}
