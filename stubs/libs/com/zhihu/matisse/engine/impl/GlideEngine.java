/*
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): names Glide as the picker's
 * image loader. The stand-in picker shows no images.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
