/*
 * JUnit tests for the three HuffCompTestLib checks, each pairing calls expected to pass with
 * altered input or another file name expected to fail. Inputs are built from classpath resources
 * the way a caller builds them: simple.txt is counted into byte weights, and map files are read
 * into code strings indexed by character.
 */
package org.ixsabex.hf_lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.junit.Test;

public class HuffCompTestLibTest {
  HuffCompTestLib lib = new HuffCompTestLib();

  // Counts simple.txt from the classpath as a caller would.
  private int[] countSimple(boolean ignCHR13) throws IOException {
    int[] weights = new int[128];
    try (InputStream in = getClass().getResourceAsStream("/simple.txt")) {
      int b;
      // With ignCHR13 set, carriage returns are dropped, so the two counts differ only in slot 13.
      while ((b = in.read()) != -1)
        if (b != 13 || !ignCHR13)
          weights[b]++;
    }
    return weights;
  }

  /**
   * Reads a resource of "code,bits" lines into a 128-slot array, and codes not listed stay null.
   */
  private String[] readMap(String f) throws IOException {
    String[] map = new String[128];
    try (BufferedReader data = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/" + f)))) {
      String s;
      while ((s = data.readLine()) != null) {
        String[] line = s.split(",");
        map[Integer.parseInt(line[0])] = line[1];
      }
    }
    return map;
  }

  @Test
  public void weights() throws IOException {
    assertTrue(lib.checkWeights("simple.txt", false, countSimple(false)));
    assertTrue(lib.checkWeights("simple.txt", true, countSimple(true)));
    int[] changed = countSimple(false);
    // One extra 'a' makes the counts differ from the reference, which must fail.
    changed['a']++;
    assertFalse(lib.checkWeights("simple.txt", false, changed));
    assertFalse(lib.checkWeights("other.txt", false, countSimple(false)));
    // A known name whose reference is not on the classpath.
    assertFalse(lib.checkWeights("The Cat in the Hat.txt", false, countSimple(false)));
  }

  @Test
  public void encodeMap() throws IOException {
    assertTrue(lib.checkEncodeMap("simple.txt", false, true, readMap("simple.map")));
    // Other ignoreCR and optimize flags expect a different map, so a different resource is read.
    assertTrue(lib.checkEncodeMap("simple.txt", true, false, readMap("simple_full.map.noCR")));
    String[] changed = readMap("simple.map");
    // Changing a single code, here 'b' to "101", must make the check fail.
    changed['b'] = "101";
    assertFalse(lib.checkEncodeMap("simple.txt", false, true, changed));
    assertFalse(lib.checkEncodeMap("other.txt", false, true, changed));
    assertTrue(lib.checkEncodeMap("my_txt.txt", false, true, readMap("my_txt.map")));
  }

  @Test
  public void huffmanTree() {
    assertTrue(lib.checkHuffmanTree("simple.txt", false, true, "(97,((98,114),((10,13),(99,100))))"));
    // Only 98 and 114 are swapped within their pair, and this is expected to fail, so child order
    // matters.
    assertFalse(lib.checkHuffmanTree("simple.txt", false, true, "(97,((114,98),((10,13),(99,100))))"));
    assertFalse(lib.checkHuffmanTree("other.txt", false, true, "(97,98)"));
    // The two-leaf tree "(97,98)" is expected to pass for my_txt.txt but not for other.txt.
    assertTrue(lib.checkHuffmanTree("my_txt.txt", false, true, "(97,98)"));
  }
}
