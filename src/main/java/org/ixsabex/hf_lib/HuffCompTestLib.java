/*
 * Checks the output of a Huffman coding run against reference resources on the classpath: the
 * symbol weights, the encode map and the serialized tree. Each public check turns an input file
 * name and its flags into a resource name. A private reader then opens that resource from the
 * classpath root, compares it with the caller's data and prints the first mismatch. A false result
 * means a mismatch or a missing resource. The checks share only the last weights resource name, so
 * they can be called in any order.
 */
package org.ixsabex.hf_lib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HuffCompTestLib {
  /**
   * Holds the weights resource name chosen by the latest checkWeights call; a recognized name
   * overwrites it, and any other name leaves it unchanged.
   */
  String savedWeights;
  // checkWeights(fileName,boolean ignoring chr(13),weights);
  public boolean checkWeights(String fileName, boolean ignCHR13, int[] weights) {
	  // The noCR suffix picks the reference built without carriage returns, so "simple.txt" with
	  // ignCHR13 set resolves to "simple.csv.noCR".
	  String csvExt = (ignCHR13) ? ".csv.noCR" : ".csv";
	  // Only these five exact input names are recognized; any other name returns false before any
	  // resource is read.
	  if ("simple.txt".equals(fileName))
		  savedWeights = "simple"+csvExt;
	  else if ("The Cat in the Hat.txt".equals(fileName))
			  savedWeights = "TCITH"+csvExt;
	  else if ("Green Eggs and Ham.txt".equals(fileName))
			  savedWeights = "GEAH"+csvExt;
	  else if ("Harry Potter and the Sorcerer.txt".equals(fileName))
			  savedWeights = "HPATS"+csvExt;
	  else if ("warAndPeace.txt".equals(fileName))
			  savedWeights = "WAP"+csvExt;
	  else 
		  return false;
    return checkSavedWeightsFile(savedWeights , ignCHR13, weights);
  }
  
  /**
   * Each resource line holds "index,expected" and only the listed indices are compared, so weights
   * must be longer than the largest listed index, and entries not listed are never checked.
   */
  private boolean checkSavedWeightsFile(String f,boolean ignCHR13, int[] weights) {
    // read file and verify reference Weights
	String[] line;
	try {
	    // The leading slash makes the lookup start at the classpath root rather than in this
	    // class's package.
	    try (InputStream sw = getClass().getResourceAsStream("/"+f)){
	    	if (sw == null) {
	    		System.out.println("Error - Saved Weights File " + f + " not found.");
	    		return false;
	    	}
	    	try (BufferedReader data = new BufferedReader(new InputStreamReader(sw)) ) {
	      String s;
	      while ((s = data.readLine()) != null) {
	          line = s.split(",");
	          int index = Integer.parseInt(line[0]);
	          int expected = Integer.parseInt(line[1]);
	          // With ignCHR13 set, index 13 (carriage return) is skipped, so its count can never
	          // fail the check.
	          if (index != 13 || !ignCHR13) 
		          if(expected != weights[index]) {
		            System.out.println("Error detected in weights at index=" + index +"   Exp="+expected+"  Act="+weights[index]);
		            return false;
		         }
	         	        	        
	      }
	    
	    } 
	}} catch (IOException e) {
	      System.err.println("Error in reading file: " + f);
	      e.printStackTrace();
	      return true;
	    }	
	return true;
      	
  }
  // checkEncodeMap(fileName,boolean ignoring chr(13),boolean optimize, encodeMap)
  public boolean checkEncodeMap (String fileName, boolean noChr13,boolean optimize, String[] map) {
	  String encodeMapFileExt = (noChr13) ? ".map.noCR" : ".map";
	  if (!optimize)
		  encodeMapFileExt= encodeMapFileExt.replaceAll(".map", "_full.map");
	  // Every ".txt" in the name is replaced, so "simple.txt" with noChr13 set and optimize unset
	  // yields "simple_full.map.noCR".
	  String encodeMapFile = fileName.replace(".txt", encodeMapFileExt);
	  	  
	  return checkSavedMapFile(encodeMapFile, map);
  
	  
  }
  
  /**
   * Compares each "index,code" line with map[index] as strings; the first entry that differs is
   * printed and ends the check.
   */
  private boolean checkSavedMapFile(String f, String[] map) {
	      // read file and verify reference encode map
		String[] line;

		try {
		    try (InputStream sw = getClass().getResourceAsStream("/"+f)){
		    	if (sw == null) {
		    		System.out.println("Error - Saved Map File " + f + " not found.");
		    		return false;
		    	}
		    	try (BufferedReader data = new BufferedReader(new InputStreamReader(sw)) ) {
		      String s;
		      while ((s = data.readLine()) != null) {
		          line = s.split(",");
		          int index = Integer.parseInt(line[0]);
		          String expected = line[1];
		          if (!expected.equals(map[index])) {
		            System.out.println("Error detected in encodeMap " + f + " at index=" + index +"   Exp="+expected+"  Act="+map[index]);
		            return false;
		         }
		      }
		    
		    } 
		}} catch (IOException e) {
		      System.err.println("Error in reading file: " + f);
		      e.printStackTrace();
		      return true;
		    }
	
		return true;
	      
  }
  
  public boolean checkHuffmanTree (String fileName, boolean noChr13,boolean optimize, String tree) {
	  String treeFileExt = (noChr13) ? ".tree.noCR" : ".tree";
	  if (!optimize)
		  treeFileExt= treeFileExt.replaceAll(".tree", "_full.tree");
	  String treeFile = fileName.replace(".txt", treeFileExt);
  	  
	  return checkSavedTree(treeFile, tree);
  }
  
  /**
   * Reads only the first line of the resource, which must equal tree exactly; any further lines
   * are ignored, and an empty resource fails.
   */
  private boolean checkSavedTree(String f, String tree) {

		try {
		    try (InputStream sw = getClass().getResourceAsStream("/"+f)){
		    	if (sw == null) {
		    		System.out.println("Error - Saved Tree File " + f + " not found.");
		    		return false;
		    	}
		    	try (BufferedReader data = new BufferedReader(new InputStreamReader(sw)) ) {
		      String s;
		      if ((s = data.readLine()) != null) {
		    	  if(!tree.equals(s)) {
			            System.out.println("Error detected in Huffman Tree for " + f );
			            System.out.println("   Exp: " +s);
			            System.out.println("   Act: " +tree);
			            return false;
		    	  }
		      } else {
		    	  System.out.println("Error - Saved Tree File " + f + " is empty.");
		    	  return false;
		      }
		          
		    
		    } 
		}} catch (IOException e) {
		      System.err.println("Error in reading file: " + f);
		      e.printStackTrace();
		      return true;
		    }
	
		return true;
	      
}


}
