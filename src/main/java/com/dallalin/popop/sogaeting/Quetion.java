/*
 * Fields-only holder: text, answer strings, number fields and a flag that starts true.
 */
package com.dallalin.popop.sogaeting;

public class Quetion {
    String quetion;
    String[] answers;
    int[] answernumlist;
    int realanswernum;
    boolean IsFirst = true;
    int quetion_num;
}
