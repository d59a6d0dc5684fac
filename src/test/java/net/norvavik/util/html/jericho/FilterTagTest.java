/*
 * Checks FilterTag's two lookups: iframe is a filter tag and div is not, and the single-tag check
 * accepts "Meta" in mixed case but rejects "HEAD".
 */
package net.norvavik.util.html.jericho;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FilterTagTest {

	@Test
	void matchesFilterAndSingleTagsIgnoringCase() {
		FilterTag oFilterTag = new FilterTag();

		assertTrue(oFilterTag.isFilterTag("iframe"));
		assertFalse(oFilterTag.isFilterTag("div"));
		assertTrue(oFilterTag.isFilterSingleTag("Meta"));
		assertFalse(oFilterTag.isFilterSingleTag("HEAD"));
	}
}
