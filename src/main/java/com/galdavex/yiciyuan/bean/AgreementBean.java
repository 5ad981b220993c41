/*
 * Gson target for an answer whose data holds one privacy-policy text.
 */
package com.galdavex.yiciyuan.bean;

public class AgreementBean extends BaseBean<AgreementBean.Data> {
    public static class Data {
        private String privacyPolicy;
        public String getPrivacyPolicy() { return privacyPolicy; }
    }
}
