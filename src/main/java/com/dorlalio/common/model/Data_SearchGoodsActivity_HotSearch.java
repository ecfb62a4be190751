package com.dorlalio.common.model;

import java.util.List;

/**
 * description ：Data_SearchGoodsActivity_HotSearch
 */
public class  Data_SearchGoodsActivity_HotSearch{

    /**
     * error : success
     * message :
     * hots : ["大番薯","罗汉果","虾排","饺子","油条","切糕","黄焖鸡米饭","花生","馒头","刀削面"]
     */

    public List<String> hots;
}
