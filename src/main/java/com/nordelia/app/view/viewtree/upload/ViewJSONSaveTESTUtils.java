package com.nordelia.app.view.viewtree.upload;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Writes JSON strings to files under app-private storage and reads them back.
 */
public class ViewJSONSaveTESTUtils {

    private static final String TAG = "JsonFileUtils";
    /**
     * The timestamp is taken once when the class loads, so each process writes to a new folder.
     * getJsonFiles only sees files from the current process.
     */
    private static final String FOLDER_NAME = "json_files"+System.currentTimeMillis();

    public static List<File> getJsonFiles(Context context) {
        File directory = new File(context.getFilesDir(), FOLDER_NAME);
        List<File> jsonFileList = new ArrayList<>();

        // A missing folder gives an empty list, not null.
        if (directory.exists()) {
            File[] files = directory.listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                for (File file : files) {
                    jsonFileList.add(file);
                }
            }
        }

        return jsonFileList;
    }

    /**
     * 读取指定 JSON 文件的内容
     * @param file JSON 文件
     * @return 文件内容字符串
     */
    public static String readFileContent(File file) {
        try (Scanner scanner = new Scanner(file)) {
            // "\\Z" marks the end of input, so next() returns the whole file as one token.
            scanner.useDelimiter("\\Z");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }



    /**
     * 将 JSON 字符串保存为文件
     * @param context Context 对象
     * @param fileName 文件名（不含后缀）
     * @param jsonData JSON 字符串
     * @return true: 保存成功，false: 保存失败
     */
    public static boolean saveJsonToFile(Context context, String fileName, String jsonData) {
        File directory = new File(context.getFilesDir(), FOLDER_NAME);

        if (!directory.exists()) {
            boolean isCreated = directory.mkdirs();
            // If the folder cannot be created, nothing is written.
            if (!isCreated) {
                return false;
            }
        }

        // The millisecond prefix keeps repeated saves of the same name apart. Two saves of one
        // name in the same millisecond use the same file, and the later save replaces the earlier
        // one.
        String uniqueFileName = System.currentTimeMillis() + "_" + fileName + ".json";
        File file = new File(directory, uniqueFileName);

        try (Writer writer = new FileWriter(file)) {
            writer.write(jsonData);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
