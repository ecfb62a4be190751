/*
 * Pairs a type id with a start index, with isComple as a completion flag. Both constructors leave
 * isComple false, and it has no getter or setter, so it changes only by direct field assignment;
 * toString prints all three fields.
 */
package com.dorlalio.common.model;

public class GoodsIndexHelp {
    public String typeId;
    public int startIndex;
    public boolean isComple;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public GoodsIndexHelp() {

    }
    public GoodsIndexHelp(String typeId,int startIndex){
        this.typeId = typeId;
        this.startIndex = startIndex;
    }

    @Override
    public String toString() {
        return "GoodsIndexHelp{" +
                "typeId='" + typeId + '\'' +
                ", startIndex=" + startIndex +
                ", isComple=" + isComple +
                '}';
    }
}
