/*
 * Checks JsonParser.parseIatResult: only the first cw candidate's w is kept from each ws entry,
 * and these are joined in order, while text that is not JSON gives an empty string.
 */
package com.pelrivex.ghpluslib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    @Test
    public void joinsFirstCandidateOfEachWord() {
        String json = "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"今天\"},{\"w\":\"金田\"}]},{\"cw\":[{\"w\":\"天气\"}]},{\"cw\":[{\"w\":\"好\"}]}]}";
        assertEquals("今天天气好", JsonParser.parseIatResult(json));
    }

    @Test
    public void unreadableJsonGivesEmptyText() {
        assertEquals("", JsonParser.parseIatResult("not json"));
    }
}
