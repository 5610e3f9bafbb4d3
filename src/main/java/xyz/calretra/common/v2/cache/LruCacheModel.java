package xyz.calretra.common.v2.cache;

/**
 * Which cache folder a resource goes to.
 */
public enum LruCacheModel {
    /**
     * The lowercased name is the folder name, so renaming it moves the folder.
     */
    TEMPORARY
}
