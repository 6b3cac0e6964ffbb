/*
 * Builds an unmodifiable map from a list of pairs, keeping list order; a repeated key keeps its
 * first position but takes the later pair's second value.
 */
package com.obroro.commons.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe com métodos utilitários relacionados com os pares.
 */
public class JPairs {

    private JPairs() {
        throw new AssertionError();
    }
    
    public static <F, S> Map<F, S> toMap(List<JPair<F, S>> list) {
        Map<F, S> map = new LinkedHashMap<>();
        for (JPair<F, S> pair : list) {
            map.put(pair.getFirst(), pair.getSecond());
        }

        return Collections.unmodifiableMap(map);
    }
}
