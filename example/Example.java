/*
 * Counts the byte values of a text file, reads a code map and a tree string from two more files,
 * and prints what three HuffCompTestLib checks return for them. The two flags go through
 * Boolean.parseBoolean, so any text but "true" (ignoring case) means false.
 */
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.ixsabex.hf_lib.HuffCompTestLib;

// Usage, after the build: java -cp target/classes example/Example.java TEXT MAP TREE IGNORE_CR OPTIMIZE
public class Example {
  public static void main(String[] args) throws IOException {
    boolean ignoreCR = Boolean.parseBoolean(args[3]);
    boolean optimize = Boolean.parseBoolean(args[4]);
    // Holds one slot per 7-bit character code, so byte value 65 adds one to weights[65].
    int[] weights = new int[128];
    try (InputStream in = new BufferedInputStream(new FileInputStream(args[0]))) {
      int b;
      // Carriage returns (13) are left out of the counts only when ignoreCR is set.
      while ((b = in.read()) != -1)
        if (b != 13 || !ignoreCR)
          weights[b]++;
    }
    String[] map = new String[128];
    try (BufferedReader data = new BufferedReader(new FileReader(args[1]))) {
      String s;
      while ((s = data.readLine()) != null) {
        String[] line = s.split(",");
        // Each line is "code,bits", so "97,0" stores "0" at map[97], and a later line for the same
        // code overwrites it.
        map[Integer.parseInt(line[0])] = line[1];
      }
    }
    String tree;
    try (BufferedReader data = new BufferedReader(new FileReader(args[2]))) {
      tree = data.readLine();
    }
    // Only the last path part is passed on, so the same text in any directory gives the same name.
    String name = new File(args[0]).getName();
    HuffCompTestLib lib = new HuffCompTestLib();
    System.out.println("checkWeights: " + lib.checkWeights(name, ignoreCR, weights));
    System.out.println("checkEncodeMap: " + lib.checkEncodeMap(name, ignoreCR, optimize, map));
    System.out.println("checkHuffmanTree: " + lib.checkHuffmanTree(name, ignoreCR, optimize, tree));
  }
}
