/*
 * Reads every public int field of each nested class of R by reflection, checks its top byte, then
 * its second byte against the first field of its class, with a map and set shared across classes
 * catching clashes.
 */
package com.ralnerex.science11246;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** Checks that every id in R follows 0xPPTTEEEE: package 0x7f, one type byte a class, no id twice. **/
public class RTest {
	@Test
	public void idsFollowTheResourceIdRule() throws Exception {
		// Pins one known id.
		assertEquals(0x7f0b001c, R.layout.activity_main);
		Map<Integer, String> classOfType = new HashMap<>();
		Set<Integer> ids = new HashSet<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			Integer classTypeByte = null;
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// Masking makes the arithmetic shift harmless; for example, 0x7f0b001c gives 0x0b.
				int typeByte = (id >> 16) & 0xff;
				String name = type.getSimpleName() + "." + field.getName();
				assertEquals(name + " package", 0x7f, id >>> 24);
				// The first field fixes the class's type byte, so an empty class claims none.
				if (classTypeByte == null) {
					classTypeByte = typeByte;
					// A non-null return from put names the class that already owns this byte.
					String other = classOfType.put(typeByte, type.getSimpleName());
					assertEquals(name + " type byte also used by " + other, null, other);
				}
				assertEquals(name + " type byte", (int) classTypeByte, typeByte);
				// The add call returns false when a value repeats, in any class.
				assertTrue(name + " id twice", ids.add(id));
			}
		}
	}
}
