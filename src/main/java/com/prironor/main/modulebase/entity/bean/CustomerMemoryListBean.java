package com.prironor.main.modulebase.entity.bean;

/**
 * 客户记忆 (CommonService only names the type; no member is read)
 */
public class CustomerMemoryListBean {
}
