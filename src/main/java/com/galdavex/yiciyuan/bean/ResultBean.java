/*
 * Answer whose data is one string, as user/token and ad/info return.
 */
package com.galdavex.yiciyuan.bean;

public class ResultBean extends BaseBean<String> {
}
