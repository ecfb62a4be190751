/*
 * Callback through which a city name is handed to code that fills in an address.
 */
package com.dorlalio.takeaways.interfaces;

/**
 * 填地址
 */

public interface LocationListener {
    void setCity(String city);
}
