/*
 * Holds a service key pair and its purpose; only getters exist, so the fields stay null unless set
 * reflectively.
 */
package com.sollevik.edit.entitys;

/**
 * 语音服务的密钥：用途、API Key 与 Secret Key
 */
public class BaiDuKeyEntity {
    private String type;
    private String key;
    private String secret;

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
