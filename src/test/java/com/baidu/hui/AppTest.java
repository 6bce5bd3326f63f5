/*
 * Checks under Robolectric that the manifest's application class is App, that App.getInstance is
 * that same object, and that start-up has created the app-wide singletons. These include the cache
 * and collection managers, the handler, the package parser and an initialized image loader with a
 * disk cache.
 */
package com.baidu.hui;

import static org.junit.Assert.*;

import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void manifestApplicationIsAppAndStartUpRan() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(CacheManager.getInstance());
        assertNotNull(AppUtil.getHandler());
        assertNotNull(AppUtil.getCollectionManager());
        assertNotNull(AppUtil.getPackageParser());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(ImageLoader.getInstance().getDiskCache());
    }
}
