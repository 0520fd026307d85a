package io.drasavia.ui.comic.list

import io.drasavia.ui.base.BaseFragment

class ContentListFragment : BaseFragment()
