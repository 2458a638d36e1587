package com.teldetro.ares.landing;

import androidx.databinding.MergedDataBinderMapper;

/** The data-binding mapper of this module, which binds no layout of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
