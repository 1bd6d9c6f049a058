/*
 * Static helpers for file work: random JPEG names, reading a whole file into memory, recursive
 * deletion, zipping a folder, copying the app's SQLite database to another directory, creating
 * files and folders, stream copying and saving a Bitmap as JPEG. Most methods stand alone.
 * ZipFolder drives the recursive ZipFiles, makeFilePath calls makeRootDirectory and
 * saveBitmap2FileAsQuality calls makeDir. Failures are mostly printed and reported as null or
 * false, while ZipFolder lets its exceptions propagate.
 */
package com.example.zto.zto56pdaunity.tool;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {
    /**
     * 功能：随机生成新的图片文件名称
     *
     * @return
     */
    public static String newImageName() {
        // 1.生成通用唯一识别码（UUID）
        UUID uuid = UUID.randomUUID();
        // 2.
        // 把UUID中的-删除掉java.lang.String.replaceAll(String regex, String repl)
        String uuidStr = uuid.toString().replaceAll("-", "");
        // 3.把uuid当做新的图片名称
        return uuidStr + ".jpg";

    }

    /**
     * 功能 : 根据文件名获取文件所有并且保存在bytes[]里
     *
     * @param PATH 路径名称
     * @return
     */
    public static byte[] getByteFromPath(String PATH) {
        // Returns null when the file is missing or when any read error occurs; a missing file has
        // length 0, so it passes the size check and leaves bytes null.
        try {
            byte[] bytes = null;
            File file = new File(PATH);
            // A byte array is indexed by int, so files longer than Integer.MAX_VALUE bytes are
            // rejected before any allocation.
            if (file.length() > Integer.MAX_VALUE) {
                throw new IOException("File is to large :" + file.getName());
            }
            if (file.exists()) {
                InputStream is = new FileInputStream(file);
                int length = (int) file.length();
                // 创建字节数组
                bytes = new byte[length];

                // read may return fewer bytes than asked for, so the loop keeps reading at offset
                // until the array is full or read returns -1 at end of stream.
                int offset = 0;
                int numRead = 0;
                // 读取字节并不能保证缓冲区是满的，因此可以使用InputStream.read读取尽可能多字节来填充它
                while (offset < bytes.length
                        && (numRead = is.read(bytes, offset, bytes.length
                        - offset)) >= 0) {
                    offset += numRead;
                }

                // 确保所有字节都读出或抛出异常
                if (offset < bytes.length) {
                    // Reached when end of stream comes before length bytes were read, for instance
                    // when the file got shorter after its length was taken.
                    throw new IOException("Could not completely read file "
                            + file.getName());
                }

                // 流操作完毕后，一定要关闭。
                is.close();
            }
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        // Directories are emptied depth-first before their own delete, because File.delete removes
        // only an empty directory. The delete results are ignored.
        if (file.isFile()) {
            file.delete();
        } else {
            String[] filePath = file.list();
            // list returns null for a path that is not a readable directory, including one that
            // does not exist, and then nothing is deleted.
            if (filePath == null) {
                return;
            }
            for (String path : filePath) {
                File f = new File(file.getAbsoluteFile() + "/" + path);
                deleteFile(f);
            }
            file.delete();

        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only regular files are removed; a directory or a missing path returns false with nothing
        // deleted.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 要害数据ZIP压缩
     */
    public static void ZipFolder(String srcFolder, String destZipFile) throws Exception {
        ZipOutputStream zip = null;
        FileOutputStream fileWriter = null;
        fileWriter = new FileOutputStream(destZipFile);
        zip = new ZipOutputStream(fileWriter);
        try {
            File file = new File(srcFolder);
            // Entry names are taken relative to the parent of srcFolder, so the archive's top
            // level is the folder's own name. For example, /sdcard/log yields entries such as
            // log/a.txt.
            ZipFiles(file.getParent() + File.separator, file.getName(), zip);
            zip.finish();
        } finally {
            // Closing the ZipOutputStream also closes the FileOutputStream beneath it.
            zip.close();
        }
    }

    private static void ZipFiles(String folderPath, String filePath,
                                 ZipOutputStream zipOutputSteam) throws Exception {
        if (zipOutputSteam == null)
            return;
        // folderPath ends with a separator, so joining the two gives the full disk path, while
        // filePath alone becomes the entry name.
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                // Copies in 4096-byte chunks and writes only len bytes of each read, so a short
                // final read adds no stale buffer bytes.
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            String fileList[] = file.list();
            // 如果没有子文件, 则添加进去即可
            if (fileList != null) {
                // An empty directory gets an entry ending in a separator so it still appears in
                // the archive. A non-empty directory appears only through the entries of its
                // files.
                if (fileList.length <= 0) {
                    ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }

                // 如果有子文件, 遍历子文件
                for (int i = 0; i < fileList.length; i++) {
                    ZipFiles(folderPath, filePath + File.separator + fileList[i], zipOutputSteam);
                }
            }
        }
    }

    /**
     * 复制数据库到SD卡
     */
    public static void copySqliteDB(String PackageName, String sdPath) {

        // An existing copy is never overwritten; the method returns at once, so the first copy
        // made stays.
        File cpDbFile = new File(sdPath + "/" + "cpKyPdaUnity.db");
        if (cpDbFile.exists())
            return;

        // The source is kyPdaUnity.db under the databases folder built from PackageName. dir and
        // fileSrc both point to that same file.
        String pathDb = "/data/data/" + PackageName + "/databases/" + "kyPdaUnity" + ".db";
        File dir = new File(pathDb);
        File fileSrc = new File(pathDb);
        File fileDst = new File(sdPath + "/cpKyPdaUnity.db"); //复制数据库到SD卡
        if (dir.exists()) {
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                outChannel = new FileOutputStream(fileDst).getChannel();
                inChannel = new FileInputStream(fileSrc).getChannel();

                // A single transferTo call copies from position 0 for the source file's length,
                // channel to channel.
                inChannel.transferTo(0, fileSrc.length(), outChannel);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            } finally {
                // Each channel is closed in its own try, so a failure closing one still lets the
                // other close.
                try {
                    if (outChannel != null) outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inChannel != null) inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * filePath is joined to fileName with no separator, so it must end with one, e.g.
     * /sdcard/logs/ plus a.txt. The File is returned even when creation failed, with the error
     * only printed.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * mkdir creates only the last path level, so the parent must already exist. Any exception is
     * silently ignored.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }
    public static boolean copyFile(String oldPath, String newPath) {
        InputStream oldStream = null;
        FileOutputStream newStream = null;
        int byteread = 0;

        try {
            File oldFile = new File(oldPath);
            // Each precondition logs through the app's Log.e and returns false before any stream
            // is opened.
            if (!oldFile.exists()) {
                Log.e("copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("copyFile:  oldFile cannot read.");
                return false;
            }

            // The target opens first, so a target that cannot be opened leaves no source stream open.
            newStream = new FileOutputStream(newPath);
            oldStream = new FileInputStream(oldPath);
            byte[] buffer = new byte[1024];
            while ((byteread = oldStream.read(buffer)) != -1) {// 注意这里是写入0~有效字节末尾
                newStream.write(buffer, 0, byteread);
            }

            // Flush and close run only after the source reaches end of stream. So true comes back
            // only when the whole copy finished without an exception.
            oldStream.close();

            newStream.flush();
            newStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * quality goes to Bitmap.compress, which takes 0 to 100 for JPEG, and makeDir creates the file
     * and its missing folders first. Returns null only when the output stream cannot be opened.
     */
    public static File saveBitmap2FileAsQuality(Bitmap bmp, String filename, int quality) {
        File file = new File(filename);
        makeDir(file);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Flush and close sit in separate tries, so a failed flush still closes the stream.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
    private static void makeDir(File file) {
        // getParentFile is null for a bare name with no directory, so the path must contain one.
        // mkdirs then creates every missing level.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
