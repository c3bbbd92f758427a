package com.fenronor.jedai.core.clustering;

import java.util.ArrayList;

/**
 * The clusters found among a set of entities (NativeClusterer's result).
 */
public class Clusters extends ArrayList<Cluster> {
}
