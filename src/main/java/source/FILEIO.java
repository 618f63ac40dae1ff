/*
 * Readers load the whole file's bytes and pick the charset by a strict UTF-8 trial decode. Writers
 * replace the file whole after making any missing parent folders. copyFolder and deleteFolder walk
 * folders recursively and report failure as false.
 */
package source;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/*
 * Text files: read as UTF-8 when the bytes decode cleanly, else as Shift_JIS; written in the
 * charset the caller names ("SJIS" is Shift_JIS). Folders: copy, delete, create.
 */
public class FILEIO {

	public static String TextFileAllReadCode(File file) {
		byte[] bytes;
		try {
			// A missing or unreadable file reads as empty text, the same as an empty file.
			bytes = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return "";
		}
		try {
			// REPORT makes any invalid byte throw instead of becoming a replacement character,
			// which is what sends non-UTF-8 files to the Shift_JIS branch.
			return StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes)).toString();
		} catch (CharacterCodingException e) {
			return new String(bytes, Charset.forName("Shift_JIS"));
		}
	}

	// one element per line, blank lines kept; a missing file gives an empty array
	public static String[] TextFileAllReadCodeArray(File file) {
		String all = TextFileAllReadCode(file);
		if (all.isEmpty()) {
			return new String[0];
		}
		// One trailing newline is dropped so a file ending in a newline gives no empty last
		// element; with limit -1 inner blank lines stay, e.g. "a\n\nb\n" gives [a, "", b].
		if (all.endsWith("\n")) {
			all = all.substring(0, all.length() - 1);
		}
		return all.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
	}

	public static boolean TextFileWriteCode(File file, String text, String code) {
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// Files.write replaces an existing file, so a caller that appends reads the old text
			// first and writes it back with the new.
			Files.write(file.toPath(), text.getBytes(Charset.forName(code)));
			return true;
		} catch (IOException e) {
			System.out.println("writing ERROR in FILEIO: " + file);
			return false;
		}
	}

	public static boolean copyFolder(String srcPath, String dstPath) {
		File src = new File(srcPath);
		if (!src.isDirectory()) {
			return false;
		}
		File dst = new File(dstPath);
		dst.mkdirs();
		for (File f : src.listFiles()) {
			File to = new File(dst, f.getName());
			if (f.isDirectory()) {
				// The first failing file or subfolder stops the copy with false; what was copied
				// before stays.
				if (!copyFolder(f.getPath(), to.getPath())) {
					return false;
				}
			} else {
				try {
					// Files of the same name already in the destination are overwritten.
					Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException e) {
					return false;
				}
			}
		}
		return true;
	}

	// deletes the folder's contents, and the folder itself when deleteItself
	public static boolean deleteFolder(String path, boolean deleteItself) {
		File folder = new File(path);
		if (!folder.isDirectory()) {
			return false;
		}
		for (File f : folder.listFiles()) {
			if (f.isDirectory()) {
				deleteFolder(f.getPath(), true);
			} else {
				f.delete();
			}
		}
		// The results of deleting the contents are not checked; only deleting the folder itself,
		// when asked, decides the return value.
		return !deleteItself || folder.delete();
	}

	public static boolean createFolder(String path) {
		File folder = new File(path);
		// True when the folder already exists or was just made.
		return folder.isDirectory() || folder.mkdirs();
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}
}
