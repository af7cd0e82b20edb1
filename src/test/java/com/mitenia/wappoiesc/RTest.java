/*
 * Runs aapt on the app's manifest and resources, then checks that every int constant in R's nested
 * classes appears with the same value in aapt's text symbols file.
 */
package com.mitenia.wappoiesc;

import static org.junit.Assert.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;
import org.junit.Test;

public class RTest {
	@Test
	public void idsMatchAapt() throws Exception {
		// aapt must exit with 0, and it writes target/R.txt, which the next line reads.
		assertEquals(0, new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target", "--output-text-symbols", "target").inheritIO().start().waitFor());
		List<String> lines = Files.readAllLines(Paths.get("target/R.txt"));
		for (Class<?> c : R.class.getClasses())
			for (Field f : c.getFields())
				if (f.getType() == int.class) {
					String t = c.getSimpleName();
					// Styleable values are matched in decimal and all others in 8-digit hex, so 16
					// becomes 0x00000010. The field name is the failure message.
					assertTrue(f.getName(), lines.contains(String.format(t.equals("styleable") ? "int %s %s %d" : "int %s %s 0x%08x", t, f.getName(), f.getInt(null))));
				}
	}
}
