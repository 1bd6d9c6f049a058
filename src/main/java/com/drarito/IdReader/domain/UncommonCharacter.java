/*
 * Carries five string values for one character entry (words, internal_code, replace_code,
 * replace_character and remark) as a serializable bean with no logic.
 */
package com.drarito.IdReader.domain;

import java.io.Serializable;

public class UncommonCharacter implements Serializable {

    private String words;
    private String internal_code;
    private String replace_code;
    private String replace_character;
    private String remark;


    /**
     * The empty constructor leaves every field null. The five-argument constructor sets the fields
     * in the order they are declared.
     */
    public UncommonCharacter() { };

    public UncommonCharacter(String words, String internal_code, String replace_code, String replace_character, String remark) {
        this.words = words;
        this.internal_code = internal_code;
        this.replace_code = replace_code;
        this.replace_character = replace_character;
        this.remark = remark;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * Each accessor keeps the underscore from its field name, as in getInternal_code, so property
     * names derived from the accessors match the field names exactly.
     */
    public String getInternal_code() {
        return internal_code;
    }

    public void setInternal_code(String internal_code) {
        this.internal_code = internal_code;
    }

    public String getReplace_code() {
        return replace_code;
    }

    public void setReplace_code(String replace_code) {
        this.replace_code = replace_code;
    }

    public String getReplace_character() {
        return replace_character;
    }

    public void setReplace_character(String replace_character) {
        this.replace_character = replace_character;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
