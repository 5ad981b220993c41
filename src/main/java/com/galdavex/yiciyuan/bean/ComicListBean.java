/*
 * Answer of home/selected; data stays whatever Gson makes of Object.
 */
package com.galdavex.yiciyuan.bean;

public class ComicListBean extends BaseBean<Object> {
}
