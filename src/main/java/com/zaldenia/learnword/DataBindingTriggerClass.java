/*
 * An empty class with no members, state or behavior.
 */
package com.zaldenia.learnword;

public class DataBindingTriggerClass {


}
