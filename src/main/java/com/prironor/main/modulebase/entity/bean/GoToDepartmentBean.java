package com.prironor.main.modulebase.entity.bean;

/**
 * 对外部门 (CommonService only names the type; no member is read)
 */
public class GoToDepartmentBean {
}
