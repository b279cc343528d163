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
        CacheKey cacheKey = DefaultCacheKeyFactory.a()
                .c(imageRequest, null);
        BinaryResource resource = ImagePipelineFactory.m().g().a(cacheKey);
        return resource != null ? ((FileBinaryResource) resource).b() : null;
    }
}
