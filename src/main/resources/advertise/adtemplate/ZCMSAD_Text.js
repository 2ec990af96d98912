// Text ad position: shows the text links of all its ads, each in its colour, in the span apjs_<PositionID>.
${Data}
(function() {
	var pid = '${PositionID}', ctx = '${ContextPath}', span = document.getElementById('apjs_' + pid);
	if (!span) return;
	function hit(id, event) {
		new Image().src = ctx + 'advertise/hitcount?Type=AD&Event=' + event + '&ADID=' + id + '&ADPositionID=' + pid
				+ '&SiteID=${SiteID}&URL=' + encodeURIComponent(location.href);
	}
	function show(ads) {
		var ad = ads && ads.length ? ads[0] : window['default' + pid];
		if (!ad) return;
		var c = JSON.parse(ad.AdContent), texts = c.ADText || [c], html = '';
		texts.forEach(function(t, i) {
			html += (i ? '<br>' : '') + '<a href="' + t.textLinkUrl + '" target="' + (ad.LinkTarget || '_blank') + '" style="color:' + t.TextColor
					+ '">' + t.textContent + '</a>';
		});
		span.innerHTML = html;
		var links = span.getElementsByTagName('a');
		texts.forEach(function(t, i) {
			var id = t.textID || ad.ID;
			links[i].onclick = function() { hit(id, 'Click'); };
			hit(id, 'Show');
		});
	}
	var q = '';
	for (var k in window) if (k.indexOf('zcmsad_params_') == 0) q += '&' + k.substring(14) + '=' + encodeURIComponent(window[k]);
	if (!q) return show(window['advjson' + pid]);
	var s = document.createElement('script');
	s.src = ctx + 'advertise/dataaction?pid=' + pid + '&type=${StrategyType}' + q;
	s.onload = function() { show(window['advjson' + pid]); };
	span.appendChild(s);
})();
