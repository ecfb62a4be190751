/*
 * Extends SharedResponse with a Data_WaiMai_Msg payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_Msg extends SharedResponse implements Serializable {
   public Data_WaiMai_Msg data;

}
