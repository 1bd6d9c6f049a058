package com.quavalio.utils;

public class Test {

	/**
	 * Prints one token per position, comparing a and b character by character.
	 */
	public static void main(String[] args) {
		String a="1A01";
		String b="1A02";
		for(int i=0;i<4;i++){
			if(a.charAt(i)==b.charAt(i)){
				System.out.print("=");
			}else if(a.charAt(i)>b.charAt(i)){
				System.out.print("a>b");
			}else{
				System.out.print("a<b");
			}
		}
	}

}
