/*
 * Reads or writes a whole file as a byte array in one call, with the path given as a file name
 * string. Reading loads the entire file into memory.
 */
package zenvetia.crypto.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 파일 읽기/쓰기
 */
public class FileUtil {

  public static byte[] readBytesFromFileName(String fileName) throws IOException {
    return Files.readAllBytes(new File(fileName).toPath());
  }

  /** Creates or replaces the file. */
  public static void writeBytesToFile(byte[] data, String fileName) throws IOException {
    Files.write(new File(fileName).toPath(), data);
  }
}
