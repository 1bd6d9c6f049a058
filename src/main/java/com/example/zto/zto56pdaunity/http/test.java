/*
 * Declares a class whose static main method returns at once without doing anything.
 */
package com.example.zto.zto56pdaunity.http;

public class test {

    public static void main(String[] args){

    }
}
