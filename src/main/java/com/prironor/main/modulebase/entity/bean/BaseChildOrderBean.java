package com.prironor.main.modulebase.entity.bean;

/**
 * 子运单 (CommonService only names the type; no member is read)
 */
public class BaseChildOrderBean {
}
