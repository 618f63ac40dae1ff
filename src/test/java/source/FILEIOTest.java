/*
 * Checks FILEIO against real files in new temporary directories. It covers reading UTF-8 and
 * Shift_JIS text into lines with blank lines kept, reading a whole file with its CRLF breaks
 * intact, and an empty array for a missing file. It also covers nested folder creation, recursive
 * copying, a failed copy from a missing source, and deletion.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FILEIOTest {

	@Test
	public void readsUtf8AndShiftJisAndKeepsBlankLines() throws Exception {
		File dir = Files.createTempDirectory("fileio").toFile();
		File utf8 = new File(dir, "u.txt");
		// The trailing newline gives no final empty element, while the inner blank line stays.
		Files.write(utf8.toPath(), "浦島太郎\n\n亀\n".getBytes("UTF-8"));
		assertArrayEquals(new String[] {"浦島太郎", "", "亀"}, FILEIO.TextFileAllReadCodeArray(utf8));

		File sjis = new File(dir, "s.txt");
		FILEIO.TextFileWriteCode(sjis, "竜宮城\r\n\r\n乙姫", "SJIS");
		assertArrayEquals(new String[] {"竜宮城", "", "乙姫"}, FILEIO.TextFileAllReadCodeArray(sjis));
		// Unlike the array read, the whole-file read keeps each \r\n.
		assertEquals("竜宮城\r\n\r\n乙姫", FILEIO.TextFileAllReadCode(sjis));

		assertEquals(0, FILEIO.TextFileAllReadCodeArray(new File(dir, "missing.txt")).length);
	}

	@Test
	public void copiesAndDeletesFolders() throws Exception {
		File dir = Files.createTempDirectory("fileio").toFile();
		File src = new File(dir, "a" + File.separator + "b");
		// The nested path a/b is created in one call.
		assertTrue(FILEIO.createFolder(src.getPath()));
		FILEIO.TextFileWriteCode(new File(src, "x.txt"), "x", "UTF-8");
		assertTrue(FILEIO.copyFolder(new File(dir, "a").getPath(), new File(dir, "c").getPath()));
		assertEquals("x", FILEIO.TextFileAllReadCode(new File(dir, "c/b/x.txt")));
		// Copying a folder that does not exist must return false.
		assertTrue(!FILEIO.copyFolder(new File(dir, "none").getPath(), new File(dir, "d").getPath()));
		FILEIO.deleteFolder(new File(dir, "c").getPath(), true);
		assertTrue(!new File(dir, "c").exists());
	}
}
