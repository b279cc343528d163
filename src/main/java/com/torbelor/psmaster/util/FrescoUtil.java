/*
 * Finds the on-disk file that Fresco's main disk cache holds for an image url by building the same
 * encoded cache key the pipeline uses, and returns null when nothing is cached.
 */
package com.torbelor.psmaster.util;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

public class FrescoUtil {
    public static File getCachedFile(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(imageRequest, null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        // The cast assumes the main file cache hands back file-backed resources.
        return resource != null ? ((FileBinaryResource) resource).getFile() : null;
    }
}
