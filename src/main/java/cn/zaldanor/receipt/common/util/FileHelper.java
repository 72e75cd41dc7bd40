/*
 * Helpers that turn content, document and file URIs into local files, file paths, names, MIME
 * types and extensions, and that copy, move, size and delete files. createAttachment is the main
 * path: it takes a display name and extension, copies the URI's bytes into a new timestamped file
 * in the app's external files directory through saveUriToFile and copyStream, then fills an
 * Attachment with the new file's URI, simplified MIME type, size and path. Most writes first check
 * that external storage is mounted read-write. The helpers that do their own copying rely on
 * copyStream, which closes both streams it is given.
 */
package cn.zaldanor.receipt.common.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.manager.BitmapManager;
import cn.zaldanor.receipt.common.manager.MediaStoreFactory;
import cn.zaldanor.receipt.model.Attachment;
import cn.zaldanor.receipt.model.ModelFactory;

import com.zaldanor.commons.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileHelper {

    /**
     * Only the MEDIA_MOUNTED state counts as writable; read-only mounts and every other state
     * return false.
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        switch (state) {
            case Environment.MEDIA_MOUNTED:
                // We can read and write the media
                mExternalStorageAvailable = mExternalStorageWriteable = true;
                break;
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                // We can only read the media
                mExternalStorageAvailable = true;
                mExternalStorageWriteable = false;
                break;
            default:
                // Something else is wrong. It may be one of many other states,
                // but all we need
                //  to know is we can neither read nor write
                mExternalStorageAvailable = mExternalStorageWriteable = false;
                break;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    /**
     * The name is the current time in the pattern year-month-day_hour-minute-second_milliseconds,
     * followed by the extension. A null extension adds nothing. Two calls in the same millisecond
     * with the same extension produce the same name.
     */
    public static String generateFileName(String extension) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault());
        String currentDateandTime = df.format(c.getTime());
        if (null == extension) {
            extension = "";
        }
        currentDateandTime = currentDateandTime + extension;
        // The extension passes through the same sanitizing, so any reserved characters in it are
        // also replaced or percent-encoded.
        currentDateandTime = sanitizeFileName(currentDateandTime);
        return currentDateandTime;
    }

    /**
     * 获得文件显示名称
     */
    public static String getDisplayName(Context context, Uri uri) {
        // Stays an empty string when the provider returns a cursor with no rows, or when reading
        // the column fails and the error is only logged.
        Cursor cursor = null;
        String fileName = "";
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst())
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                } catch (Exception e) {
                    LogUtils.logErrorWithTag("Error managing diskk cache", e);
                }
            } else {
                // A null cursor means no provider answered for the URI, so the last path segment
                // stands in as the name.
                fileName = uri.getLastPathSegment();
            }
        } catch (SecurityException e) {
            // Callers get null, not an empty string, when the provider denies access, so they must
            // handle both.
            return null;
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return fileName;
    }

    /**
     * 过滤非法文件名字符
     *
     * @param name file name
     * @return sanitized file name
     */
    private static String sanitizeFileName(String name) {
        // Decoding first means escaped separators are caught too: "a%2Fb" decodes to "a/b" and
        // then becomes "a_b".
        String outString = Uri.decode(name);

        for (int i = 0; i < "\\/:*?\"<>|".length(); i++) {
            char c = "\\/:*?\"<>|".charAt(i);
            outString = outString.replace(c, '_');
        }
        // Re-encoding percent-escapes anything outside the URI-safe set, so a space comes back as
        // "%20".
        return Uri.encode(outString);

    }

    /**
     * Maps a URI to a filesystem path, or returns null when none can be found. Document URIs are
     * dispatched by authority, plain content URIs are queried for their data column, and file URIs
     * give their path directly.
     */
    @SuppressLint("NewApi")
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        String result = null;
        if (null != uri) {
            final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            // DocumentProvider
            if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                // ExternalStorageProvider
                if (isExternalStorageDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // Document ids take the form type:rest. For example, "primary:Download/a.pdf"
                    // yields type "primary" and the path "Download/a.pdf".
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        // Only the primary volume is resolved; ids for any other volume leave the
                        // result null.
                        result = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
                // DownloadsProvider
                else if (isDownloadsDocument(uri)) {

                    final String id = DocumentsContract.getDocumentId(uri);
                    // The document id must parse as a long. A non-numeric id leaves the result
                    // null.
                    try {
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));

                        result = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        LogUtils.logErrorWithTag("Error parsing document id " + id, e);
                    }
                }
                // MediaProvider
                else if (isMediaDocument(uri)) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    // The part before the colon picks the media table, and the part after it is
                    // the row id matched by "_id=?".
                    final Uri contentUri = MediaStoreFactory.getInstance().getContentUri(type);

                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };

                    result = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                result = getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                result = uri.getPath();
            }

        }
        return result;
    }


    static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read. A missing column, or any other query error, is logged,
            // and the method falls through to return null.
            if (null != cursor && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtils.logErrorWithTag("Error retrieving uri path", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static byte[] readBytes(File input) throws IOException, RemoteException {
        // The buffer is sized to the whole file, so one read usually fills it.
        return readFileBytes(input, 0, (int) input.length());
    }

    private static byte[] readFileBytes(File input, int offset, int length) throws IOException, RemoteException {
        FileInputStream fileInput = new FileInputStream(input);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(length);
            FileHelper.copyStreamSkipping(offset, length, fileInput, bytes);
            return bytes.toByteArray();
        } finally {
            fileInput.close();
        }
    }

    /**
     * bufferSize only sizes the buffer; the loop copies everything after offset until end of
     * stream. A short skip throws instead of returning partial data.
     */
    private static int copyStreamSkipping(long offset, int bufferSize, InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long skipped = input.skip(offset);
        if (skipped != offset) {
            throw new RuntimeException(String.format(Locale.getDefault(), "Unable to skip in the input stream actual %d, expected %d", skipped, offset));
        }
        int total = 0;
        int bytesRead;
        // With a zero-length buffer, as for an empty file, read returns 0 at once, so the result
        // is an empty array.
        while ((bytesRead = input.read(buffer)) > 0) {
            output.write(buffer, 0, bytesRead);
            total += bytesRead;
        }
        return total;
    }

    /**
     * Directories are summed recursively over their children. A path that is neither a file nor a
     * directory counts as 0.
     */
    public static long getFileSize(File file) {
        long length = 0L;
        if (file.isFile())
            length += file.length();
        else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File c : files)
                length += FileHelper.getFileSize(c);
        }
        return length;
    }

    /**
     * Anything up to and including 1048576 bytes is shown in KB, truncated. For example, 512000 >>
     * 10 gives 500, while 2621440 bytes gives 2.5 in the MB format.
     */
    public static String formatSize(long size) {
        if (size > 1024 * 1024)
            return PalmUtils.getFormattedString(R.string.cache_size_mb, size / 1024.0 / 1024.0);
        else
            return PalmUtils.getFormattedString(R.string.cache_size_kb, size >> 10);
    }

    /**
     * The resolver's type is preferred; when it is empty, the type is guessed from the URI's file
     * extension.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(mimeType))
            mimeType = getMimeTypeFromUrl(uri.toString());
        return mimeType;
    }

    private static String getMimeTypeFromUrl(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static String getSimplifiedMimeType(Context context, Uri uri) {
        String mimeType = getMimeType(context, uri);
        return simplifyMimeType(mimeType);
    }

    private static String simplifyMimeType(String mimeType) {
        if (null != mimeType) {
            if (mimeType.contains("image/"))
                mimeType = "image/jpeg";
            else if (mimeType.contains("audio/"))
                mimeType = "audio/amr";
            else if (mimeType.contains("video/"))
                mimeType = "video/mp4";
            else
                mimeType = "file/*";
        }
        return mimeType;
    }

    /**
     * The returned extension includes the dot: "scan.PDF" gives ".PDF". Empty, null or dotless
     * input gives "".
     */
    private static String getFileExtension(String path) {
        String fileExtension = "";
        if (!TextUtils.isEmpty(path)) {
            int dotIndex = path.lastIndexOf(".");
            if (dotIndex != -1)
                fileExtension = path.substring(dotIndex, path.length());
        }
        return fileExtension;
    }

    /**
     * Tries three sources in order: the URI string, then the resolved file path, then the MIME
     * subtype. The first source yields the extension without a leading dot; the other two yield it
     * with one.
     */
    public static String resolveFileExtension(Context context, Uri uri) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (TextUtils.isEmpty(fileExtension)) {
            String filePath = FileHelper.getFilePathFromUri(context, uri);
            fileExtension = getFileExtension(filePath);
            if (TextUtils.isEmpty(fileExtension)) {
                String mimeType = getMimeType(context, uri);
                if (!TextUtils.isEmpty(mimeType)) {
                    // For example, "application/pdf" splits to "pdf" and becomes ".pdf".
                    fileExtension = mimeType.split("/")[1];
                    LogUtils.logDebug(mimeType);
                    fileExtension = "." + fileExtension;
                } else {
                    fileExtension = "";
                }
            }
        }
        return fileExtension;
    }

    public static Attachment createAttachment(Context context, Uri uri) {
        return buildAttachment(context, uri, false);
    }

    /**
     * createAttachment always passes false, so the content is copied and the source is kept. The
     * true branch moves a file-scheme source into storage instead.
     */
    private static Attachment buildAttachment(Context context, Uri uri, boolean isFileUri) {
        String attachmentName = getDisplayName(context, uri);
        // A null display name gives an empty extension here, which triggers the fallback
        // resolution below.
        String fileExtension = getFileExtension(attachmentName).toLowerCase(Locale.getDefault());
        if (TextUtils.isEmpty(fileExtension)) {
            fileExtension = FileHelper.resolveFileExtension(context, uri);
        }
        File file = null;
        if (isFileUri) {
            file = createExternalFile(context, fileExtension);
            try {
                File srcFile = new File(uri.getPath());
                FileHelper.moveFile(srcFile, file);
            } catch (IOException e) {
                LogUtils.logError("Can't move file " + uri.getPath());
            }
        } else {
            file = FileHelper.saveUriToFile(context, uri, fileExtension);
        }
        Attachment attachment = ModelFactory.getAttachment();
        // When no file could be written, the Attachment is returned with none of these fields set.
        if (null != file) {
            attachment.setUri(FileHelper.getFileUri(context, file));
            // The MIME type comes from the source URI, not from the copied file.
            attachment.setMimeType(FileHelper.getSimplifiedMimeType(context, uri));
            attachment.setName(attachmentName);
            attachment.setSize(file.length());
            attachment.setPath(file.getPath());

        }
        return attachment;
    }

    /**
     * Only builds a File object under the app-specific external files directory; nothing is
     * created on disk. Returns null when storage is not writable.
     */
    public static File createExternalFile(Context context, String extension) {
        File file = null;
        if (isExternalStorageWritable()) {
            String fileName = FileHelper.generateFileName(extension);
            file = new File(context.getExternalFilesDir(null), fileName);
        }
        return file;
    }

    public static File getExternalFilesDirectory(Context context) {
        File externalStorageDir = null;
        if (isExternalStorageWritable()) {
            externalStorageDir = context.getExternalFilesDir(null);
        }
        return externalStorageDir;
    }

    /**
     * Copies the URI's bytes into a new external file and returns it, or returns null on failure.
     * When the content resolver cannot open the URI, the method retries with the resolved path and
     * then with the raw URI path.
     */
    private static File saveUriToFile(Context context, Uri uri, String extension) {
        File tempFile = null;
        if (!isExternalStorageWritable()) {
            ToastUtils.showToast(R.string.storage_not_available);
        } else {

            tempFile = FileHelper.createExternalFile(context, extension);
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(tempFile);
                // copyStream has already closed both streams, so only the partial file needs
                // removing.
                if (!FileHelper.copyStream(in, out)) {
                    FileUtils.deleteQuietly(tempFile);
                    tempFile = null;
                }
            } catch (IOException e) {
                try {
                    // A null path makes the FileInputStream constructor throw
                    // NullPointerException, which sends control to the raw-path attempt below.
                    String path = FileHelper.getFilePathFromUri(context, uri);
                    InputStream in = new FileInputStream(path);
                    OutputStream out = new FileOutputStream(tempFile);
                    FileHelper.copyStream(in, out);
                } catch (NullPointerException i) {
                    try {
                        String path = uri.getPath();
                        InputStream in = new FileInputStream(path);
                        OutputStream out = new FileOutputStream(tempFile);
                        FileHelper.copyStream(in, out);
                    } catch (FileNotFoundException e1) {
                        LogUtils.logErrorWithTag("Error writing " + tempFile, e1);
                        tempFile = null;
                    }
                } catch (FileNotFoundException e1) {
                    LogUtils.logErrorWithTag("Error writing " + tempFile, e1);
                    tempFile = null;
                }
            }
        }
        return tempFile;

    }

    /**
     * Refuses a null, missing or directory source, and any destination that already exists. A
     * rename is tried first; when it fails, the method falls back to copy then delete.
     */
    public static void moveFile(File srcFile, File destFile) throws IOException {
        if (srcFile == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (destFile == null) {
            throw new NullPointerException("Destination must not be null");
        }
        if (!srcFile.exists()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' is a directory");
        }
        if (destFile.exists()) {
            throw new IOException("Destination '" + destFile + "' already exists");
        }
        if (destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' is a directory");
        }
        final boolean rename = srcFile.renameTo(destFile);
        if (!rename) {
            if (!FileHelper.copyFile(srcFile, destFile)) {
                // The partial destination is removed so a failed copy leaves only the source.
                FileUtils.deleteQuietly(destFile);
                throw new IOException("Failed to copy '" + srcFile + "' to '" + destFile + "'");
            }
            if (!srcFile.delete()) {
                // The destination is removed when the source cannot be deleted, so the file never
                // ends up in both places.
                FileUtils.deleteQuietly(destFile);
                throw new IOException("Failed to delete original file '" + srcFile +
                        "' after copy to '" + destFile + "'");
            }
        }
    }

    /**
     * Deletes a file or directory tree, but only when external storage is writable. The return
     * value reflects only the top-level delete.
     */
    public static boolean deletePath(Context context, String path) {
        boolean success = false;
        if (!isExternalStorageWritable()) {
            ToastUtils.showToast(R.string.storage_not_available);
        } else {
            File f = new File(path);
            if (f.isFile())
                success = f.delete();
            else if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (File c : files)
                    deletePath(context, c.getAbsolutePath());
                // Results for the children are ignored; this delete fails if any child is still
                // present.
                success = f.delete();
            }
        }
        return success;
    }

    /**
     * Works like deletePath without the storage check. A null or nonexistent file returns false.
     */
    public static boolean deleteRecursively(File file) {
        boolean success = false;
        if (file != null) {
            if (file.isFile())
                success = file.delete();
            else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File c : files)
                    FileHelper.deleteRecursively(c);
                success = file.delete();
            }
        }
        return success;
    }

    /**
     * Returns false when either file cannot be opened. Once both are open, copyStream closes them.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        boolean copied = false;
        InputStream in = null;
        try {
            in = new FileInputStream(srcFile);
            OutputStream out = new FileOutputStream(destFile);
            copied = copyStream(in, out);
        } catch (FileNotFoundException e) {
            IOUtils.closeQuietly(in);
            LogUtils.logErrorWithTag("Error copying file", e);
        }
        return copied;
    }

    /**
     * Both streams are closed whether or not the copy completes. The loop stops on a read of 0 as
     * well as at end of stream.
     */
    public static boolean copyStream(InputStream input, OutputStream output) {
        boolean result = false;
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            // Closing explicitly before setting the result means a failed close still returns
            // false. The closeQuietly calls then have no further effect.
            input.close();
            output.close();
            result = true;
        } catch (IOException e) {
            LogUtils.logErrorWithTag("Error copying file", e);
        } finally {
            IOUtils.closeQuietly(input);
            IOUtils.closeQuietly(output);
        }
        return result;
    }

    /**
     * From API 24 onward, a FileProvider content URI is returned under the app's provider
     * authority; this must match a provider declared in the manifest. Older versions get a plain
     * file URI.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            return FileProvider.getUriForFile(context, "cn.zaldanor.receipt.provider", file);
        else
            return Uri.fromFile(file);
    }

    /**
     * Rotates the image 90 degrees and overwrites the same file, re-encoded as JPEG at quality 100
     * whatever the input format was. Read and write failures only show a toast.
     */
    public static void rotateImageFile(File file) {
        long start = System.currentTimeMillis();
        try {

            byte[] bytes = FileHelper.readBytes(file);
            Bitmap origin = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Bitmap rotateBitmap = BitmapManager.rotateBitmap(origin, 90);

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bOut);
            bytes = bOut.toByteArray();
            LogUtils.logDebug("Rotate cost : " + (System.currentTimeMillis() - start));

            start = System.currentTimeMillis();
            FileUtils.writeByteArrayToFile(file, bytes);
            LogUtils.logDebug("Write cost : " + (System.currentTimeMillis() - start));

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.text_failed_to_save_file);
        } catch (RemoteException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.text_failed_to_save_file);
        }
    }


}
