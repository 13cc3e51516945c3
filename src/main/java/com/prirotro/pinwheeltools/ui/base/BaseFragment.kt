/*
 * Base fragment whose view is the root of the binding returned by getViewBinding. The no-argument
 * onViewCreated hook runs once that view exists, and the binding is cleared in onDestroyView, so
 * binding is readable only while the view exists. Most helpers forward to the host BaseActivity.
 * The hard casts throw ClassCastException under any other host, while the loading dialog helpers
 * use a safe cast and then do nothing.
 */
package com.prirotro.pinwheeltools.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.prirotro.pinwheeltools.utils.BarUtils

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding get() = _binding!!

    abstract fun getViewBinding(): VB

    abstract fun onViewCreated()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // inflater and container go unused, so getViewBinding must create the binding by itself.
        _binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    protected open fun getCurrentFragment(): Fragment? {
        // The last fragment in the parent manager's list counts as current; an empty list gives
        // null.
        val fragments = parentFragmentManager.fragments
        return if (fragments.size == 0) {
            null
        } else {
            fragments[fragments.size - 1]
        }
    }

    protected open fun getBeforeFragment(): Fragment? {
        val fragments = parentFragmentManager.fragments
        // With fewer than two fragments there is no previous one, so it returns null.
        return if (fragments.size < 2) {
            null
        } else {
            fragments[fragments.size - 2]
        }
    }

    /**
     * The result comes back through the activity's onRequestPermissionsResult as a
     * "PermissionSuccess" event carrying this code.
     */
    protected fun requestCustomPermission(permissionList: Array<String>, requestPermissionCode: Int) {
        (requireActivity() as BaseActivity<*>).requestCustomPermission(permissionList, requestPermissionCode)
    }

    protected fun checkPermissions(permissionList: Array<String>): Boolean {
        return (requireActivity() as BaseActivity<*>).checkPermissions(permissionList)
    }

    protected fun showLoadingDialog() {
        (requireActivity() as? BaseActivity<*>)?.showLoadingDialog()
    }

    protected fun dismissLoadingDialog() {
        (requireActivity() as? BaseActivity<*>)?.dismissLoadingDialog()
    }

    protected fun showToast(content: String) {
        (requireActivity() as BaseActivity<*>).showToast(content)
    }

    protected fun showToast(resourcesId: Int) {
        (requireActivity() as BaseActivity<*>).showToast(resourcesId)
    }

    protected fun loginOut() {
        (requireActivity() as BaseActivity<*>).loginOut()
    }

    open fun setTopViewHeight(view: View) {
        // Needs view to already have layoutParams, meaning it sits in a parent.
        view.layoutParams.height = BarUtils.getStatusBarHeight(requireActivity())
    }

    open fun hideKeyboard(view: View) {
        val systemService =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // disable back button
    protected open fun disableBackBtn() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is
        // registered, the empty enabled handler absorbs every back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }

        })
    }

    protected open fun dataMap(): Map<String, Any> {
        // Empty by default for subclasses to override.
        return mutableMapOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
