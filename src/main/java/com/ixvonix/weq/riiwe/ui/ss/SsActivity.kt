/*
 * Server picker screen. It lists the fast server first and then the loaded servers, marks the
 * current default, and on a tap stores the pick and closes. Once the screen is resumed, it loads
 * the native ad for its scene and shows it in the container. Leaving by back goes through an ad at
 * the ListBack position before the screen finishes.
 */
package com.ixvonix.weq.riiwe.ui.ss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdScene
import app.ad.AdShowPosition
import app.base.BaseActivity
import app.databinding.ServerItemBinding
import app.databinding.ServerListBinding
import app.datastore.BindingViewHolder
import app.datastore2.AppPreferences
import app.mainscreen.ConnectManager
import app.vpn.VpnListLoader
import app.vpn3.ServerInfo
import kotlinx.coroutines.launch

/** The server list: Fast Server and each listed server; a pick becomes the server to connect to. */
class SsActivity : BaseActivity<ServerListBinding>(ServerListBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.imageView.setOnClickListener { exitActivity() }
        @Suppress("UNCHECKED_CAST")
        val servers = listOf(ConnectManager.fastServer) + (VpnListLoader.loadVpnList() as List<ServerInfo>)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ServerAdapter(servers)
        lifecycleScope.launch {
            // whenResumed holds the load and the show until the screen is resumed.
            whenResumed {
                // loadAds may return no Job, and then there is nothing to wait for and the show is
                // tried at once.
                AdScene.vhomeNative.loadAds(false)?.join()
                showNativeAd(binding.container, AdScene.vhomeNative, AdShowPosition.ListNative)
            }
        }
    }

    fun choose(server: ServerInfo) {
        ConnectManager.defaultServer = server
        // Records whether the pick was the fast server, compared with equals.
        AppPreferences.INSTANCE.putValue("isUseFastServer", server == ConnectManager.fastServer)
        // A pick closes the screen directly, without the back ad that exitActivity shows.
        finish()
    }

    override fun exitActivity() {
        showAd(this, AdScene.vconnect, AdShowPosition.ListBack) { finish() }
    }

    inner class ServerAdapter(private val servers: List<ServerInfo>) :
        RecyclerView.Adapter<BindingViewHolder<ServerItemBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(ServerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = servers.size

        override fun onBindViewHolder(holder: BindingViewHolder<ServerItemBinding>, position: Int) {
            val server = servers[position]
            holder.binding.serverIconView.setImageResource(server.icon())
            holder.binding.serverNameView.text = server.name
            holder.binding.markView.visibility =
                if (server == ConnectManager.defaultServer) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener { choose(server) }
        }
    }
}
