package com.prironor.main.modulebase.entity.bean;

/**
 * 运达地 (CommonService only names the type; no member is read)
 */
public class DeptAreaBean {
}
